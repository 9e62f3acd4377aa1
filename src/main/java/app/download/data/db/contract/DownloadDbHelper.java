/*
 * Creates the SQLite tables described by a DownloadDbSchema and hands upgrades to that schema. For
 * each table in the schema, onCreate resets the table's column map, adds the _id key column first,
 * lets the table add its own columns, then turns the map into one CREATE TABLE statement. Because
 * columns is a LinkedHashMap, the created table keeps insertion order: _id first, then the columns
 * in the order fillColumns adds them. When the schema reports it is already created, no statements
 * run.
 */
package app.download.data.db.contract;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class DownloadDbHelper extends SQLiteOpenHelper {
    public final DownloadDbSchema schema;

    public DownloadDbHelper(DownloadDbSchema schema, Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
        this.schema = schema;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (!this.schema.isCreated()) {
            for (int i = 0; i < this.schema.tables.size(); i++) {
                DbTable table = this.schema.tables.valueAt(i);
                // Clearing first keeps repeated onCreate calls from carrying stale or duplicate
                // entries; putting _id before fillColumns makes it the first column.
                table.columns.clear();
                table.columns.put("_id", " integer primary key autoincrement");
                table.fillColumns(table.columns);
                if (table.columns.size() == 0) {
                    throw new IllegalArgumentException("mMapTable size == 0");
                }
                String tableName = table.getTableName();
                HashMap<String, String> hashMap = table.columns;
                // Builds "CREATE TABLE IF NOT EXISTS name(column type,...);" from the table's columns
                StringBuffer stringBuffer = new StringBuffer();
                int i2 = 0;
                // For TWParse this yields "CREATE TABLE IF NOT EXISTS TWParse(_id  integer primary
                // key autoincrement,linkurl text,...,time int);"; the first key opens the
                // statement.
                for (String next : hashMap.keySet()) {
                    if (i2 == 0) {
                        stringBuffer.append("CREATE TABLE IF NOT EXISTS ");
                        stringBuffer.append(tableName);
                        stringBuffer.append("(");
                    }
                    stringBuffer.append(next);
                    stringBuffer.append(" ");
                    stringBuffer.append(hashMap.get(next));
                    // Every column but the last ends with a comma; the last, at index size - 1,
                    // closes the list with ");".
                    stringBuffer.append(i2 == hashMap.size() + -1 ? ");" : ",");
                    i2++;
                }
                database.execSQL(stringBuffer.toString());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int i2) {
        // Upgrade steps are left entirely to the schema; this helper adds no logic of its own.
        this.schema.onUpgrade(database, i, i2);
    }
}
