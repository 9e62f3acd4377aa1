/*
 * Describes the TWDownloading table for downloads in progress. It holds the same ten columns as
 * TWDownloaded plus six progress fields: complete, total, status, speed, count and index.
 */
package app.download.data.db.contract;

import android.net.Uri;

import java.util.Map;

public class DownloadingTable extends DbTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.twitter.db.videodownloader/TWDownloading");

    @Override
    public Uri getUri() {
        return CONTENT_URI;
    }

    /**
     * The order of these puts becomes the column order after _id, since the helper walks the
     * insertion-ordered map when it writes CREATE TABLE.
     */
    @Override
    public void fillColumns(Map<String, String> map) {
        map.put("download_id", "int");
        map.put("download_thumbnail", "text");
        map.put("download_complete", "int");
        map.put("download_total", "int");
        map.put("download_status", "int");
        map.put("download_json", "text");
        map.put("download_speed", "int");
        map.put("download_count", "int");
        map.put("download_index", "int");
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
        return "TWDownloading";
    }
}
