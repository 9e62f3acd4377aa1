/*
 * Content provider over the SQLite database described by the schema built in onCreate. Each
 * operation maps the URI's last path segment to a table with tableOf, which throws
 * IllegalArgumentException for names not in schema.tables. It then runs the matching SQLite call
 * through the helper. Writes notify observers of the URI they were given, and query registers its
 * cursor on that URI, so an open cursor hears of later writes to it.
 */
package com.solrorix.twitterdownloader.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.download.data.db.contract.DbTable;
import app.download.data.db.contract.DownloadDbHelper;
import app.download.data.db.contract.DownloadDbSchema;

/**
 * Serves content://com.twitter.db.videodownloader/&lt;table&gt; for the tables of the app's schema,
 * and notifies each table's observers when it changes.
 */
public class DownloadProvider extends ContentProvider {
    public DownloadDbHelper helper;
    public DownloadDbSchema schema;

    @Override
    public boolean onCreate() {
        schema = new InstagramDowloader();
        // The helper takes the name and version from the schema, and the null factory gives
        // default cursors.
        helper = new DownloadDbHelper(schema, getContext(), schema.getDatabaseName(), null, schema.getVersion());
        return true;
    }

    public String tableOf(Uri uri) {
        String name = uri.getLastPathSegment();
        for (int i = 0; i < schema.tables.size(); i++) {
            DbTable table = schema.tables.valueAt(i);
            if (table.getTableName().equals(name)) {
                return name;
            }
        }
        throw new IllegalArgumentException("Unknown uri " + uri);
    }

    public void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is applied, only selection and sort order.
        Cursor cursor = helper.getReadableDatabase().query(tableOf(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Gives a directory MIME type per table.
        return "vnd.android.cursor.dir/" + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure; the returned URI then ends in /-1, and
        // observers are notified either way.
        long id = helper.getWritableDatabase().insert(tableOf(uri), null, values);
        notifyChange(uri);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Observers are notified even when count is 0.
        int count = helper.getWritableDatabase().delete(tableOf(uri), selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(tableOf(uri), values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }
}
