package app.download.data.db.contract;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

/**
 * A database: its name, version and tables, and how it upgrades. Subclasses register their tables.
 */
public abstract class DownloadDbSchema {
    public final SparseArray<DbTable> tables = new SparseArray<>();

    public DownloadDbSchema() {
        registerMigrations(tables);
    }

    public abstract String getDatabaseName();

    public abstract int getVersion();

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract void registerMigrations(SparseArray<DbTable> tables);

    /** Whether the tables exist already, so that the helper has none to create. */
    public boolean isCreated() {
        return false;
    }
}
