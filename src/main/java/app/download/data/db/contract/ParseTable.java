/*
 * Describes the TWParse table of parsed links, with thumbnail, status, type and time columns.
 */
package app.download.data.db.contract;

import android.net.Uri;

import java.util.Map;

/**
 * getUri is not overridden here, so the base class builds an equal URI from getTableName on first
 * use.
 */
public class ParseTable extends DbTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.twitter.db.videodownloader/TWParse");

    @Override
    public void fillColumns(Map<String, String> map) {
        map.put("linkurl", "text");
        map.put("thumbnailUrl", "text");
        map.put("status", "int");
        map.put("type", "int");
        map.put("time", "int");
    }

    @Override
    public String getTableName() {
        return "TWParse";
    }
}
