/*
 * Robolectric tests of the download database's DAOs. They cover LinkDao's link history,
 * DownloadDao's queue of pending tasks, DownloadedDao's finished downloads, and the change
 * notifications writes send. The task helper fills every DownloadTask field with a distinct value,
 * so a round trip shows each field stored and read back from its own column.
 */
package app.download.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.download.data.db.contract.DownloadingTable;
import app.download.data.model.DownloadTask;
import app.download.data.model.HistoryRecord;

@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseTest {

    /**
     * id goes into linkUrl, link into errorMessage and total into mediaType. The values 11 to 16
     * all differ, so any swapped column fails an assert.
     */
    static DownloadTask task(String id, String link, int total) {
        DownloadTask task = new DownloadTask();
        task.linkUrl = id;
        task.errorMessage = link;
        task.createTime = 11;
        task.taskState = 12;
        task.downloadedBytes = 13;
        task.fileName = "cover.jpg";
        task.priority = 14;
        task.progress = 15;
        task.status = 16;
        task.mediaCount = 2;
        task.author = "avatar.png";
        task.title = "name";
        task.mediaType = total;
        task.thumbnailUrl = "text #tag";
        task.description = "screen";
        TWDownloadNote note = new TWDownloadNote();
        note.url = "https://video.example/a.mp4";
        note.path = "/sdcard/a.mp4";
        note.isGif = true;
        task.notes = new ArrayList<>();
        task.notes.add(note);
        return task;
    }

    @Test
    public void linkHistoryIsSavedUpdatedMarkedListedAndDeleted() {
        LinkDao.save(new HistoryRecord(1, "https://twitter.com/a/status/1", "thumb1", 4, 100));
        LinkDao.save(new HistoryRecord(1, "https://twitter.com/a/status/2", "thumb2", 4, 200));
        // Saving an existing url again replaces its row: the count stays 2, and the name,
        // errorCode and time become thumb1b, 2 and 300.
        LinkDao.save(new HistoryRecord(0, "https://twitter.com/a/status/1", "thumb1b", 2, 300));

        // "time desc" puts the row with time 300 before the one with 200.
        List<HistoryRecord> links = LinkDao.listLinks("time desc");
        assertEquals(2, links.size());
        assertEquals("https://twitter.com/a/status/1", links.get(0).url);
        assertEquals("thumb1b", links.get(0).name);
        assertEquals(2, links.get(0).errorCode);
        assertEquals(300, links.get(0).timestamp);

        // markDone sets kind 2 and markFailed sets kind 3; name and time stay as they were.
        LinkDao.markDone("https://twitter.com/a/status/1");
        LinkDao.markFailed("https://twitter.com/a/status/2");
        links = LinkDao.listLinks("time desc");
        assertEquals(2, links.get(0).kind);
        assertEquals("thumb1b", links.get(0).name);
        assertEquals(3, links.get(1).kind);
        assertEquals(200, links.get(1).timestamp);

        LinkDao.deleteByLink("https://twitter.com/a/status/1");
        links = LinkDao.listLinks("time desc");
        assertEquals(1, links.size());
        assertEquals("https://twitter.com/a/status/2", links.get(0).url);
    }

    @Test
    public void downloadQueueKeepsEveryFieldAndRefusesFinishedTasks() {
        // insertIfAbsent returns false for a task whose id is already in the finished table, so
        // the queue ends up holding only task 7.
        assertTrue(DownloadDao.insertIfAbsent(task("7", "https://twitter.com/a/status/7", 1)));
        DownloadedDao.save(task("8", "https://twitter.com/a/status/8", 1));
        assertFalse(DownloadDao.insertIfAbsent(task("8", "https://twitter.com/a/status/8", 1)));

        List<DownloadTask> tasks = DownloadDao.listAll();
        assertEquals(1, tasks.size());
        DownloadTask read = tasks.get(0);
        assertEquals("7", read.linkUrl);
        assertEquals("https://twitter.com/a/status/7", read.errorMessage);
        assertEquals(11, read.createTime);
        assertEquals(12, read.taskState);
        assertEquals(13, read.downloadedBytes);
        assertEquals("cover.jpg", read.fileName);
        assertEquals(14, read.priority);
        assertEquals(15, read.progress);
        assertEquals(16, read.status);
        assertEquals(2, read.mediaCount);
        assertEquals("avatar.png", read.author);
        assertEquals("name", read.title);
        assertEquals(1, read.mediaType);
        assertEquals("text #tag", read.thumbnailUrl);
        assertEquals("screen", read.description);
        assertEquals("/sdcard/a.mp4", read.notes.get(0).path);
        assertTrue(read.notes.get(0).isGif);

        ContentValues values = new ContentValues();
        // Writing download_index 1 reads back as status 1, while progress and title keep their
        // values.
        values.put("download_index", 1);
        DownloadDao.updateByDownloadId(values, "7");
        read = DownloadDao.listAll().get(0);
        assertEquals(1, read.status);
        assertEquals(15, read.progress);
        assertEquals("name", read.title);

        DownloadDao.deleteByDownloadId("7");
        assertTrue(DownloadDao.listAll().isEmpty());
    }

    @Test
    public void finishedDownloadsAreListedFoundAndCounted() {
        // After one finished row for the link the check is false, and after a second it is true;
        // both tasks were built with total 2.
        DownloadedDao.save(task("1", "https://twitter.com/a/status/1", 2));
        assertFalse(DownloadedDao.isFinishedByLink("https://twitter.com/a/status/1"));
        DownloadedDao.save(task("2", "https://twitter.com/a/status/1", 2));
        assertTrue(DownloadedDao.isFinishedByLink("https://twitter.com/a/status/1"));
        assertFalse(DownloadedDao.isFinishedByLink("https://twitter.com/a/status/9"));

        // The later save, id "2", is listed first.
        List<TWDownloadedBean> all = DownloadedDao.listAll();
        assertEquals("2", all.get(0).downloadId);
        assertEquals("1", all.get(1).downloadId);
        assertTrue(DownloadedDao.existsByDownloadId("1"));
        TWDownloadedBean bean = DownloadedDao.findByDownloadId("1");
        // The finished bean takes linkUrl from the task's errorMessage, content from thumbnailUrl
        // and userAvatar from author.
        assertEquals("https://twitter.com/a/status/1", bean.linkUrl);
        assertEquals("text #tag", bean.content);
        assertEquals("avatar.png", bean.userAvatar);
        assertEquals("/sdcard/a.mp4", bean.notes.get(0).path);

        DownloadedDao.deleteByDownloadId("1");
        assertFalse(DownloadedDao.existsByDownloadId("1"));
        // After deletion, the lookup returns null rather than throwing.
        assertNull(DownloadedDao.findByDownloadId("1"));
    }

    @Test
    public void aChangeNotifiesTheTablesObservers() {
        // An array, so the anonymous observer can change the count.
        final int[] changes = {0};
        // Registered with descendants, so a URI with an appended id would count too.
        App.appContext.getContentResolver().registerContentObserver(DownloadingTable.CONTENT_URI, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        changes[0]++;
                    }
                });
        DownloadedDao.save(task("3", "https://twitter.com/a/status/3", 1));
        // The observer runs on a main-looper handler, so the looper is idled before counting.
        ShadowLooper.idleMainLooper();
        // A save to the finished table does not reach an observer of the downloading table's URI.
        assertEquals(0, changes[0]);
        DownloadDao.insertIfAbsent(task("4", "https://twitter.com/a/status/4", 1));
        ShadowLooper.idleMainLooper();
        // Exactly one notification arrives for the one queued insert.
        assertEquals(1, changes[0]);
    }
}
