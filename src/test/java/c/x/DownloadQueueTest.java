/*
 * Robolectric tests that run real downloads through the FileDownloader service against a
 * MockWebServer. They check the results in the download and downloaded tables, on disk, on the
 * EventBus and in toasts. start installs a dispatcher that serves whatever byte arrays a test puts
 * in files, starts the downloader's service by hand and registers the test for
 * DownloadCompleteEvent, which onComplete collects into events. Each test queues work through
 * AppHelper, then polls with waitFor until the database and the events reach the expected state.
 * The last test checks that MediaSizeTask fills a TextView with a formatted size and reuses a size
 * it has already fetched.
 */
package c.x;

import static org.junit.Assert.assertArrayEquals;
import static app.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;
import com.solrorix.twitterdownloader.bean.TWInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.download.data.db.DownloadDao;
import app.common.thread.UiHandler;
import app.download.data.db.DownloadedDao;
import app.download.data.model.DownloadTask;
import app.download2.AppUtils;
import app.event.DownloadCompleteEvent;
import app.media.MediaSizeTask;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
    MockWebServer server;
    /**
     * Holds every DownloadCompleteEvent posted while the test is registered; the tests count these
     * to see how many tasks completed.
     */
    final List<Object> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Requests are answered by path from files, so a path added after the server
                // starts is still served. Unknown paths get 404, which the failure and
                // unknown-size tests rely on.
                byte[] data = files.get(request.getPath());
                if (data == null) {
                    return new MockResponse().setResponseCode(404);
                }
                MockResponse response = new MockResponse().setBody(new Buffer().write(data));
                // Slow paths send 8192 bytes every 100 ms: the 120000-byte file takes 15 chunks,
                // about 1.5 s, which leaves time to pause it mid-transfer.
                return slow.containsKey(request.getPath()) ? response.throttleBody(8192, 100, TimeUnit.MILLISECONDS) : response;
            }
        });
        server.start();
        // Messages reach the main thread one by one: a batch left queued when a test's main looper
        // is reset would hold back the next test's.
        FileDownloader.setGlobalPost2UIInterval(0);
        // The host's part: the system starts the download service that the manifest declares.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        // Unregistering keeps the bus from delivering later events to this finished test instance.
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onComplete(DownloadCompleteEvent event) {
        events.add(event);
    }

    /**
     * Fills size bytes with i times seed cut to a byte, so files with different seeds differ; for
     * seed 7, index 40 gives 280, which is stored as 24.
     */
    static byte[] bytes(int size, int seed) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * seed);
        }
        return data;
    }

    /**
     * Holds the bodies the dispatcher serves, keyed by request path.
     */
    final Map<String, byte[]> files = new HashMap<>();
    /** Paths served slowly, to leave time to pause. */
    final Map<String, Boolean> slow = new HashMap<>();

    /** Serves the bytes at the path, to every request for it. */
    String serve(String path, byte[] data) {
        // Returns the absolute URL of the path on the local server, which the tests store as media
        // or variant URLs.
        files.put(path, data);
        return server.url(path).toString();
    }


    /**
     * Builds a tweet whose mediaList holds one entry of type 20 per URL. mediaCount is 1 for a
     * single URL and 4 otherwise. sourceUrl ends in the URL count, so a one-URL tweet ends in
     * status/1, as the first test checks.
     */
    TWInfoBean tweet(String... urls) {
        TWInfoBean info = new TWInfoBean();
        info.title = "Ann";
        info.author = "http://127.0.0.1:1/a.png";
        info.coverUrl = "ann";
        info.content = "hello";
        info.sourceUrl = "https://twitter.com/ann/status/" + urls.length;
        info.mediaCount = urls.length == 1 ? 1 : 4;
        info.mediaList = new ArrayList<>();
        for (String url : urls) {
            TWInfoBean.MediaInfo media = new TWInfoBean.MediaInfo();
            media.url = url;
            media.mediaType = 20;
            info.mediaList.add(media);
        }
        return info;
    }

    @Test
    public void oneVariantDownloadsMovesToTheDownloadedTableAndRunsItsShareCallback() throws Exception {
        final byte[] data = bytes(50000, 7);
        TWInfoBean info = tweet("http://127.0.0.1:1/cover.jpg");
        TWInfoBean.MediaInfo.Variant variant = new TWInfoBean.MediaInfo.Variant();
        variant.url = serve("/v/video.mp4", data);
        // The task key is the decimal string of the URL's hash code, and the share callback is
        // filed under that string's own hash code, where the download must find it for shared to
        // turn true.
        final String key = String.valueOf(variant.url.hashCode());
        final boolean[] shared = {false};
        SparseArray<Runnable> callbacks = new SparseArray<>();
        callbacks.put(key.hashCode(), new Runnable() {
            @Override
            public void run() {
                shared[0] = true;
            }
        });
        AppHelper.shareCallbacks = new WeakReference<>(callbacks);

        AppHelper.downloadVariant(info, variant);
        // downloadVariant writes the task row at once, before any bytes arrive, so the key can be
        // read without waiting.
        assertEquals(key, DownloadDao.listAll().get(0).linkUrl);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the task has moved to the downloaded table and the share callback
                // has run.
                return DownloadedDao.existsByDownloadId(key) && shared[0];
            }
        });

        TWDownloadedBean bean = DownloadedDao.findByDownloadId(key);
        assertEquals("https://twitter.com/ann/status/1", bean.linkUrl);
        // The first note's url is the saved file's path; the file must sit in the save directory
        // and hold exactly the served bytes.
        File file = new File(bean.notes.get(0).url);
        assertEquals(new File(app.download2.AppUtils.getSaveDirectory()), file.getParentFile());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // Finishing removes the row from the download table, and exactly one completion event was
        // posted.
        assertTrue(DownloadDao.listAll().isEmpty());
        assertEquals(1, events.size());
        // The first finished download asks to rate the app's own store page.
        android.content.Intent rating = org.robolectric.Shadows.shadowOf((android.app.Application) App.appContext).getNextStartedActivity();
        assertEquals(App.appContext.getPackageName(), rating.getStringExtra("package"));
    }

    @Test
    public void allMediaOfATweetLandAndOnlyTheLastCompletesTheTask() throws Exception {
        final TWInfoBean info = tweet(serve("/1.jpg", bytes(3000, 3)), serve("/2.jpg", bytes(4000, 5)),
                serve("/3.jpg", bytes(5000, 9)));
        // downloadAll files the three media as one task, keyed by the hash of the first media URL.
        AppHelper.downloadAll(info);
        final String key = String.valueOf(info.mediaList.get(0).url.hashCode());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadedDao.existsByDownloadId(key) && events.size() > 0;
            }
        });
        TWDownloadedBean bean = DownloadedDao.findByDownloadId(key);
        // The downloaded row lists one note per media in order, and each file has its served
        // length: 3000, 4000 and 5000 bytes.
        assertEquals(3, bean.notes.size());
        int[] sizes = {3000, 4000, 5000};
        for (int i = 0; i < 3; i++) {
            assertEquals(sizes[i], new File(bean.notes.get(i).url).length());
        }
        // All three files land in a single downloaded row with a single completion event, and the
        // tweet's link is then marked finished.
        assertEquals(1, DownloadedDao.listAll().size());
        assertEquals(1, events.size());
        assertTrue(DownloadedDao.isFinishedByLink(info.sourceUrl));
    }

    /**
     * Finds the download row with this key, or returns null when there is none.
     */
    DownloadTask row(String key) {
        for (DownloadTask task : DownloadDao.listAll()) {
            if (task.linkUrl.equals(key)) return task;
        }
        return null;
    }

    @Test
    public void pauseThenResumeFinishesAndDeleteRemovesTheTask() throws Exception {
        // The throttled path keeps the download running long enough for the test to see priority 3
        // and pause it.
        slow.put("/slow.mp4", true);
        final byte[] data = bytes(120000, 11);
        TWInfoBean.MediaInfo.Variant variant = new TWInfoBean.MediaInfo.Variant();
        variant.url = serve("/slow.mp4", data);
        final String key = String.valueOf(variant.url.hashCode());
        AppHelper.downloadVariant(tweet("http://127.0.0.1:1/c.jpg"), variant);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(key).priority == 3;
            }
        });
        // Pausing moves the row's priority to -2; resuming must still finish with the complete
        // bytes.
        AppHelper.pause(row(key));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(key).priority == -2;
            }
        });
        AppHelper.resume(row(key));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadedDao.existsByDownloadId(key) && events.size() > 0;
            }
        });
        assertArrayEquals(data, Files.readAllBytes(new File(DownloadedDao.findByDownloadId(key).notes.get(0).url).toPath()));

        // A second slow download on a new path gets a new key, so the first task's downloaded row
        // doesn't affect the checks below.
        slow.put("/slow2.mp4", true);
        variant.url = serve("/slow2.mp4", data);
        final String key2 = String.valueOf(variant.url.hashCode());
        AppHelper.downloadVariant(tweet("http://127.0.0.1:1/c.jpg"), variant);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(key2).priority == 3;
            }
        });
        DownloadTask task = row(key2);
        AppHelper.pause(task);
        // Delete follows pause at once; the sleep and a main-looper run let background work and
        // posted UI messages finish before the row is checked.
        AppHelper.delete(task);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(row(key2));
        assertFalse(DownloadedDao.existsByDownloadId(key2));
    }

    @Test
    public void aFailedDownloadShowsTheFailureToast() throws Exception {
        TWInfoBean.MediaInfo.Variant variant = new TWInfoBean.MediaInfo.Variant();
        // This path is never served, so the dispatcher answers 404 and the download fails.
        variant.url = server.url("/missing.mp4").toString();
        AppHelper.downloadVariant(tweet("http://127.0.0.1:1/c.jpg"), variant);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.appContext.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aVariantsSizeIsFetchedOnceAndThenReadFromTheCache() throws Exception {
        TWInfoBean.MediaInfo.Variant variant = new TWInfoBean.MediaInfo.Variant();
        variant.url = serve("/sized.mp4", bytes(2048, 1));
        final TextView first = new TextView(App.appContext);
        // The first task asks the server for the size and shows 2048 formatted by AppUtils.
        UiHandler.execute(new MediaSizeTask(null, variant, first));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getText().length() > 0;
            }
        });
        assertEquals(AppUtils.formatFileSize(2048), first.getText().toString());
        // The request count is taken after the first size is shown, so an unchanged count proves
        // the second task read the stored size.
        int requests = server.getRequestCount();
        final TextView second = new TextView(App.appContext);
        UiHandler.execute(new MediaSizeTask(null, variant, second));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return second.getText().length() > 0;
            }
        });
        assertEquals(first.getText().toString(), second.getText().toString());
        assertEquals(requests, server.getRequestCount());

        // A path with no body answers 404, and the task shows the unknown-size text instead of a
        // number.
        variant.url = server.url("/unknown.mp4").toString();
        final TextView unknown = new TextView(App.appContext);
        UiHandler.execute(new MediaSizeTask(null, variant, unknown));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unknown.getText().length() > 0;
            }
        });
        assertEquals(App.appContext.getString(R.string.unknown_size), unknown.getText().toString());
    }
}
