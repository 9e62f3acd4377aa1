/*
 * Reads and writes DownloadTask rows in the in-progress downloads table through the app's
 * ContentResolver, keyed by the download_id column. listAll maps each row back to a task, and
 * fillValues maps a task into the shared static values. insertIfAbsent checks the
 * finished-downloads table first, then calls fillValues and inserts. Each method that touches the
 * resolver catches any Throwable, so a failure shows up only as a null list, a true return or
 * silence.
 */
package app.download.data.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;

import app.download.data.db.contract.DownloadedTable;
import app.download.data.db.contract.DownloadingTable;
import app.download.data.model.DownloadTask;

import java.util.ArrayList;

public class DownloadDao {
  /**
   * Scratch row shared by fillValues and insertIfAbsent. Each fill clears it, so a fill and the
   * insert that reads it must run back to back, with no other fill in between.
   */
  public static volatile ContentValues values = new ContentValues();

  public static ArrayList<DownloadTask> listAll() {
    Cursor cursor = null;
    try {
      ContentResolver contentResolver = App.appContext.getContentResolver();
      // A null selection returns every row, sorted by _id descending so the highest _id comes
      // first.
      cursor = contentResolver.query(DownloadingTable.CONTENT_URI, null, null, null, "_id desc");
      if (null != cursor) {
        ArrayList<DownloadTask> taskList = new ArrayList<>();
        while (cursor.moveToNext()) {
          DownloadTask task = new DownloadTask();
          // Each field is read from a fixed column whose name differs from the field's (createTime
          // from download_complete, for example). fillValues writes the same pairs, so a change to
          // one mapping must be made in both methods to keep a stored task readable.
          task.createTime = cursor.getLong(cursor.getColumnIndexOrThrow("download_complete"));
          task.linkUrl = cursor.getString(cursor.getColumnIndexOrThrow("download_id"));
          // Gson rebuilds the notes list from the JSON text that fillValues stores.
          task.notes = new Gson().fromJson(
              cursor.getString(cursor.getColumnIndexOrThrow("download_json")),
              new TypeToken<ArrayList<TWDownloadNote>>() {
              }.getType());
          task.taskState = cursor.getInt(cursor.getColumnIndexOrThrow("download_speed"));
          task.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("download_total"));
          task.fileName = cursor.getString(cursor.getColumnIndexOrThrow("download_thumbnail"));
          task.priority = cursor.getInt(cursor.getColumnIndexOrThrow("download_status"));
          task.progress = cursor.getInt(cursor.getColumnIndexOrThrow("download_count"));
          task.status = cursor.getInt(cursor.getColumnIndexOrThrow("download_index"));
          task.mediaCount = cursor.getInt(cursor.getColumnIndexOrThrow("mediaType"));
          task.author = cursor.getString(cursor.getColumnIndexOrThrow("useravatar"));
          task.title = cursor.getString(cursor.getColumnIndexOrThrow("username"));
          task.errorMessage = cursor.getString(cursor.getColumnIndexOrThrow("link_url"));
          task.mediaType = cursor.getInt(cursor.getColumnIndexOrThrow("total_download"));
          task.thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow("content"));
          task.description = cursor.getString(cursor.getColumnIndexOrThrow("screen_name"));
          taskList.add(task);
        }
        cursor.close();
        // An empty table yields an empty list. Null is returned only when the provider gives no
        // cursor or a read throws.
        return taskList;
      }
    } catch (Throwable throwable) {
      throwable.getMessage();
      // The success path closes the cursor before returning, so it is closed here only when a read
      // failed.
      if (cursor != null) cursor.close();
    }
    return null;
  }

  public static void deleteByDownloadId(String downloadId) {
    try {
      ContentResolver contentResolver = App.appContext.getContentResolver();
      // Removes every in-progress row with this id. A failure is swallowed, so callers cannot tell
      // whether any rows were removed.
      contentResolver.delete(DownloadingTable.CONTENT_URI, "download_id = ?", new String[]{downloadId});
    } catch (Throwable e) {
      e.getMessage();
    }
  }

  public static void fillValues(DownloadTask task) {
    // Clearing first keeps keys from an earlier task out of this row.
    values.clear();
    values.put("download_complete", task.createTime);
    values.put("download_id", task.linkUrl);
    values.put("download_json", new Gson().toJson(task.notes, new TypeToken<ArrayList<TWDownloadNote>>() {
    }.getType()));
    values.put("download_status", task.priority);
    values.put("download_speed", task.taskState);
    values.put("download_total", task.downloadedBytes);
    values.put("download_thumbnail", task.fileName);
    values.put("download_count", task.progress);
    values.put("download_count", task.progress);
    values.put("download_index", task.status);
    values.put("username", task.title);
    values.put("useravatar", task.author);
    values.put("mediaType", task.mediaCount);
    values.put("link_url", task.errorMessage);
    values.put("total_download", task.mediaType);
    values.put("content", task.thumbnailUrl);
    values.put("screen_name", task.description);
  }

  /**
   * Writes the values passed in, not the shared field, to all in-progress rows with this id. A
   * caller can pass values right after fillValues to overwrite a whole row.
   */
  public static void updateByDownloadId(ContentValues values, String downloadId) {
    try {
      ContentResolver contentResolver = App.appContext.getContentResolver();
      contentResolver.update(DownloadingTable.CONTENT_URI, values, "download_id = ?", new String[]{downloadId});
    } catch (Throwable e) {
      e.getMessage();
    }
  }

  public static boolean insertIfAbsent(DownloadTask task) {
    String downloadId = task.linkUrl;

    // A task already present in the downloaded table is not queued again.
    boolean exists = false;
    Cursor cursor = null;
    try {
      cursor = App.appContext.getContentResolver().query(DownloadedTable.CONTENT_URI, null, "download_id = ?",
          new String[]{downloadId},
          "_id desc");
      // Any matching finished row counts, whatever its other columns hold.
      if (null != cursor && cursor.getCount() > 0) {
        exists = true;
      }

    } catch (Throwable e) {
      e.getMessage();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    if (exists) {
      return false;
    }
    try {
      // If the lookup above threw, exists is still false and the task is inserted anyway.
      fillValues(task);
      App.appContext.getContentResolver().insert(DownloadingTable.CONTENT_URI, values);
    } catch (Throwable e) {
      e.getMessage();
    }
    // True means an insert was attempted, not that it succeeded, because insert failures are
    // swallowed above.
    return true;
  }
}
