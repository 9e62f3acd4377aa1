/*
 * Describes one database table: subclasses give a table name and fill a map of column name to SQL
 * type, and getUri builds a content URI from the table name.
 */
package app.download.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DbTable implements BaseColumns {
    public LinkedHashMap<String, String> columns = new LinkedHashMap<>();
    public Uri uri = null;

    public abstract void fillColumns(Map<String, String> map);

    public abstract String getTableName();

    public Uri getUri() {
        // Built on the first call and cached in uri, so later calls return the same object.
        if (this.uri == null) {
            StringBuilder builder = new StringBuilder("content://com.twitter.db.videodownloader/");
            builder.append(getTableName());
            this.uri = Uri.parse(builder.toString());
        }
        return this.uri;
    }
}
