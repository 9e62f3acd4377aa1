/*
 * Describes the download database: it is named tw_downloader at version 1, its upgrade hook does
 * nothing, and it registers the parse, downloading and downloaded table definitions in the map it
 * is given.
 */
package com.solrorix.twitterdownloader.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import app.download.data.db.contract.DbTable;
import app.download.data.db.contract.DownloadDbSchema;
import app.download.data.db.contract.DownloadedTable;
import app.download.data.db.contract.DownloadingTable;
import app.download.data.db.contract.ParseTable;

public class InstagramDowloader extends DownloadDbSchema {

    @Override
    public String getDatabaseName() {
        return "tw_downloader";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void registerMigrations(SparseArray<DbTable> tables) {
        // Keys must stay distinct, since SparseArray.put replaces any table already stored under
        // the same key.
        tables.put(6, new ParseTable());
        tables.put(7, new DownloadingTable());
        tables.put(8, new DownloadedTable());
    }
}
