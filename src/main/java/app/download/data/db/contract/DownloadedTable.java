/*
 * Describes the TWDownloaded table for finished downloads: ten columns holding the download id,
 * thumbnail, JSON, author avatar and names, media type, link, total and text, plus the _id column
 * the helper adds.
 */
package app.download.data.db.contract;

import android.net.Uri;

import java.util.Map;

public class DownloadedTable extends DbTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.twitter.db.videodownloader/TWDownloaded");

    /**
     * Returns the static constant, which spells the same path the base class would build from
     * getTableName.
     */
    @Override
    public Uri getUri() {
        return CONTENT_URI;
    }

    @Override
    public void fillColumns(Map<String, String> map) {
        map.put("download_id", "int");
        map.put("download_thumbnail", "text");
        map.put("download_json", "text");
        map.put("useravatar", "text");
        map.put("username", "text");
        map.put("mediaType", "int");
        map.put("link_url", "text");
        map.put("total_download", "int");
        map.put("content", "text");
        map.put("screen_name", "text");
    }

    @Override
    public String getTableName() {
        return "TWDownloaded";
    }
}
