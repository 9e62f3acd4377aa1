/*
 * Stores and looks up finished downloads in the downloaded table through the app's
 * ContentResolver. save copies a finished DownloadTask into a row using the same column pairs as
 * DownloadDao. listAll and findByDownloadId turn rows into TWDownloadedBean objects, with the
 * notes list kept as Gson JSON text. existsByDownloadId runs the same id query that
 * DownloadDao.insertIfAbsent uses, and isFinishedByLink counts the rows for a link. Each method
 * catches any Throwable and reports it only as null, false or no change.
 */
package app.download.data.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;

import app.download.data.db.contract.DownloadedTable;
import app.download.data.model.DownloadTask;

import java.util.ArrayList;

public class DownloadedDao {
  /**
   * Scratch row used only by save, which clears and refills it on every call.
   */
  public static volatile ContentValues values = new ContentValues();

  public static ArrayList<TWDownloadedBean> listAll() {
    Cursor cursor = null;
    try {
      ContentResolver resolver = App.appContext.getContentResolver();
      // Returns all rows, highest _id first.
      cursor = resolver.query(DownloadedTable.CONTENT_URI, null, null, null, "_id desc");
      if (null != cursor) {
        ArrayList<TWDownloadedBean> result = new ArrayList<>();
        while (cursor.moveToNext()) {
          TWDownloadedBean base = new TWDownloadedBean();
          base.downloadId = cursor.getString(cursor.getColumnIndexOrThrow("download_id"));
          base.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
          base.thumbnail = cursor.getString(cursor.getColumnIndexOrThrow("download_thumbnail"));
          base.userAvatar = cursor.getString(cursor.getColumnIndexOrThrow("useravatar"));
          base.userName = cursor.getString(cursor.getColumnIndexOrThrow("username"));
          base.linkUrl = cursor.getString(cursor.getColumnIndexOrThrow("link_url"));
          base.totalDownload = cursor.getInt(cursor.getColumnIndexOrThrow("total_download"));
          base.mediaType = cursor.getInt(cursor.getColumnIndexOrThrow("mediaType"));
          base.screenName = cursor.getString(cursor.getColumnIndexOrThrow("screen_name"));
          // A null download_json column yields null notes.
          base.notes = new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("download_json")), new TypeToken<ArrayList<TWDownloadNote>>() {
          }.getType());
          result.add(base);
        }
        // The finally block closes the cursor after this return. An empty table gives an empty
        // list; null comes only from a missing cursor or a thrown read.
        return result;
      }
    } catch (Throwable e) {
      e.getMessage();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  public static boolean existsByDownloadId(String downloadId) {
    Cursor cursor = null;
    try {
      ContentResolver resolver = App.appContext.getContentResolver();
      cursor = resolver.query(DownloadedTable.CONTENT_URI, null, "download_id = ?",
          new String[]{downloadId},
          "_id desc");
      // Any row with this id counts. The sort order has no effect on the result.
      if (null != cursor && cursor.getCount() > 0) {
        return true;
      }

    } catch (Throwable e) {
      e.getMessage();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return false;
  }

  public static void deleteByDownloadId(String downloadId) {

    try {
      ContentResolver resolver = App.appContext.getContentResolver();
      // Removes every finished row with this id.
      resolver.delete(DownloadedTable.CONTENT_URI, "download_id = ? ", new String[]{downloadId});
    } catch (Throwable e) {
      e.getMessage();
    }
  }

  public static boolean isFinishedByLink(String linkUrl) {
    Cursor cursor = null;
    try {
      ContentResolver resolver = App.appContext.getContentResolver();
      cursor = resolver.query(DownloadedTable.CONTENT_URI, null,
          "link_url = ?", new String[]{linkUrl}, null);
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        // Finished when the stored rows for the link reach the total of its first row.
        int totalDownload = cursor.getInt(cursor.getColumnIndexOrThrow("total_download"));
        int count = cursor.getCount();
        // For example, if the first row stores total_download 3, three rows for the link return
        // true and two return false. No rows, or a thrown error, return false.
        return count == totalDownload;
      }
    } catch (Throwable e) {
      e.getMessage();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return false;
  }

  public static TWDownloadedBean findByDownloadId(String downloadId) {
    Cursor cursor = null;
    try {
      ContentResolver resolver = App.appContext.getContentResolver();
      cursor = resolver.query(DownloadedTable.CONTENT_URI, null, "download_id = ?",
          new String[]{downloadId},
          "_id desc");
      // moveToFirst fails on an empty result, which falls through to null. With several rows for
      // one id, the descending sort makes the highest _id win.
      if (null != cursor && cursor.moveToFirst()) {
        TWDownloadedBean result;
        result = new TWDownloadedBean();
        result.downloadId = cursor.getString(cursor.getColumnIndexOrThrow("download_id"));
        result.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        result.thumbnail = cursor.getString(cursor.getColumnIndexOrThrow("download_thumbnail"));
        result.userAvatar = cursor.getString(cursor.getColumnIndexOrThrow("useravatar"));
        result.userName = cursor.getString(cursor.getColumnIndexOrThrow("username"));
        result.linkUrl = cursor.getString(cursor.getColumnIndexOrThrow("link_url"));
        result.totalDownload = cursor.getInt(cursor.getColumnIndexOrThrow("total_download"));
        result.mediaType = cursor.getInt(cursor.getColumnIndexOrThrow("mediaType"));
        result.screenName = cursor.getString(cursor.getColumnIndexOrThrow("screen_name"));
        result.notes = new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("download_json")), new TypeToken<ArrayList<TWDownloadNote>>() {
        }.getType());
        return result;
      }
    } catch (Throwable e) {
      e.getMessage();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }

  public static void save(DownloadTask task) {
    try {
      // Clearing first stops download_json from an earlier task being written when this task's
      // notes are null.
      values.clear();
      // These are the same column pairs as DownloadDao.fillValues (linkUrl to download_id,
      // errorMessage to link_url, mediaType to total_download), so both tables hold a task's data
      // under the same columns.
      values.put("download_id", task.linkUrl);
      values.put("download_thumbnail", task.fileName);
      values.put("content", task.thumbnailUrl);
      values.put("mediaType", task.mediaCount);
      values.put("useravatar", task.author);
      values.put("username", task.title);
      values.put("link_url", task.errorMessage);
      values.put("total_download", task.mediaType);
      values.put("screen_name", task.description);
      ArrayList<TWDownloadNote> notes = task.notes;
      if (notes != null) {
        values.put("download_json", new Gson().toJson(notes, new TypeToken<ArrayList<TWDownloadNote>>() {
        }.getType()));
      }

      ContentResolver contentResolver = App.appContext.getContentResolver();
      // This inserts on every call without checking for an existing row, and isFinishedByLink
      // counts these rows per link_url.
      contentResolver.insert(DownloadedTable.CONTENT_URI, values);
    } catch (Throwable e) {
      e.getMessage();
    }
  }
}
