/*
 * Keeps a history of parsed links in the parse table through the app's ContentResolver, with rows
 * matched by the linkurl column. save builds the shared values from a HistoryRecord, then updates
 * the rows for that URL or inserts a new one. markDone and markFailed rewrite only the status
 * column, and listLinks reads rows back into HistoryRecord objects. save, markDone and markFailed
 * each clear and refill the static values, so those calls must not overlap. Any Throwable is
 * caught and swallowed.
 */
package app.download.data.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.solrorix.twitterdownloader.App;

import app.download.data.db.contract.ParseTable;
import app.download.data.model.HistoryRecord;

import java.util.ArrayList;

public class LinkDao {

  public static volatile ContentValues values = new ContentValues();

  public static ArrayList<HistoryRecord> listLinks(String sortOrder) {
    Cursor cursor = null;
    try {
      ContentResolver resolver = App.appContext.getContentResolver();
      // sortOrder is passed to the provider as given; null leaves the order to the provider.
      cursor = resolver.query(ParseTable.CONTENT_URI, null, null, null, sortOrder);
      if (null != cursor) {
        ArrayList<HistoryRecord> links = new ArrayList<>();
        HistoryRecord link;
        while (cursor.moveToNext()) {
          link = new HistoryRecord();
          // Columns map to fields by fixed pairs (type to errorCode, status to kind, thumbnailUrl
          // to name), and save writes them back with the same pairs.
          link.errorCode = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
          link.kind = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
          link.url = cursor.getString(cursor.getColumnIndexOrThrow("linkurl"));
          link.name = cursor.getString(cursor.getColumnIndexOrThrow("thumbnailUrl"));
          link.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("time"));

          links.add(link);
        }
        cursor.close();

        // An empty table gives an empty list; null is returned only if there is no cursor or a
        // read throws.
        return links;
      }
    } catch (Throwable e) {
      e.getMessage();
    }
    return null;
  }

  public static void save(HistoryRecord link) {
    Cursor cursor = null;
    // Update the existing row for the link, or insert a new one.
    try {
      values.clear();
      values.put("type", link.errorCode);
      values.put("status", link.kind);
      values.put("linkurl", link.url);
      values.put("thumbnailUrl", link.name);
      values.put("time", link.timestamp);
      // values is filled before the query, so the same row data serves whichever branch runs.
      cursor = App.appContext.getContentResolver().query(
          ParseTable.CONTENT_URI,
          null,
          "linkurl = ?",
          new String[]{link.url},
          "time desc");
      if (null != cursor && cursor.getCount() > 0) {
        // The update touches every row with this URL, so any duplicate rows stay in step.
        App.appContext.getContentResolver().update(ParseTable.CONTENT_URI, values, "linkurl = ?", new String[]{link.url});
      } else {
        App.appContext.getContentResolver().insert(ParseTable.CONTENT_URI, values);
      }
    } catch (Throwable e) {
      e.getMessage();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public static void markDone(String url) {
    try {
      values.clear();
      // Only the status column changes, and listLinks reads it back into kind. The other columns
      // keep their values.
      values.put("status", 2);
      App.appContext.getContentResolver().update(ParseTable.CONTENT_URI, values, "linkurl = ?", new String[]{url});
    } catch (Throwable e) {
      e.getMessage();
    }
  }

  public static void markFailed(String url) {
    try {
      values.clear();
      // Same as markDone, but writes 3 to status.
      values.put("status", 3);
      App.appContext.getContentResolver().update(ParseTable.CONTENT_URI, values, "linkurl = ?", new String[]{url});
    } catch (Throwable e) {
      e.getMessage();
    }
  }

  public static void deleteByLink(String url) {
    try {
      // Removes every history row with this URL.
      App.appContext.getContentResolver().delete(ParseTable.CONTENT_URI, "linkurl = ?", new String[]{url});
    } catch (Throwable e) {
      e.getMessage();
    }
  }
}
