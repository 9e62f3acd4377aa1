/*
 * Exercises the media chooser dialog, the activity that hosts it and the preview screen against a
 * MockWebServer that serves the video variants. videoTweet() builds a one-media tweet whose two
 * variant URLs point at the server; tests show a screen with it and then inspect rows, queued
 * tasks and started intents. start() sets the downloader's UI post interval to 0 and resets shared
 * folders before each test. stop() pauses every download before shutting the server, so no
 * transfer outlives it.
 */
package app.ui.dialog;

import static app.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.activity.DownloadMediaActivity;
import com.solrorix.twitterdownloader.activity.TWPreViewActivity;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;
import com.solrorix.twitterdownloader.bean.TWInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import app.download.data.db.DownloadDao;
import app.download.data.db.DownloadedDao;
import app.download.data.model.DownloadTask;
import app.TestHost;
import app.download2.AppUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;
import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    /**
     * Started afresh in start(); the variant URLs from videoTweet() point at it only while it
     * runs.
     */
    MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        // An interval of 0 makes FileDownloader post each callback to the UI thread immediately
        // instead of batching them.
        FileDownloader.setGlobalPost2UIInterval(0);
        TestHost.forgetSharedFolders();
    }

    @After
    public void stop() throws Exception {
        FileDownloader.getImpl().pauseAll();
        server.shutdown();
    }

    /**
     * title and content are what the dialog shows as title and description. fileSize 125000
     * appears as the duration 2:05, that is 125 seconds. With mediaCount 1 the list has four items
     * and with 3 it has three.
     */
    TWInfoBean videoTweet(int mediaCount) {
        TWInfoBean info = new TWInfoBean();
        info.title = "Ann";
        info.author = "http://127.0.0.1:1/a.png";
        info.coverUrl = "ann";
        info.content = "hello #tag";
        info.sourceUrl = "https://twitter.com/ann/status/1";
        info.mediaCount = mediaCount;
        TWInfoBean.MediaInfo media = new TWInfoBean.MediaInfo();
        media.url = "http://127.0.0.1:1/cover.jpg";
        media.mediaType = 40;
        media.fileSize = 125000;
        media.variants = new ArrayList<>();
        // Order matters: variant 0 (hd) gets the hq_label and is the one share downloads, and
        // variant 1 (sd) is the one tapped in the first test.
        for (String name : new String[]{"/hd.mp4", "/sd.mp4"}) {
            TWInfoBean.MediaInfo.Variant variant = new TWInfoBean.MediaInfo.Variant();
            variant.url = server.url(name).toString();
            variant.contentType = "MP4";
            media.variants.add(variant);
        }
        info.mediaList = new ArrayList<>();
        info.mediaList.add(media);
        return info;
    }

    /**
     * Forces measure and layout at 1080x4000 so the RecyclerView creates children; it is called
     * again inside polls so children reflect the latest bound data.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Tapping the sd row queues a task keyed by the hash of its URL and closes the dialog. A
     * second dialog, shown after a record keyed by the hd URL's hash is saved, opens the preview
     * when tapped instead of downloading.
     */
    @Test
    public void theDialogListsTheVariantsAndATapDownloadsOrPreviews() throws Exception {
        // The two sizes are fetched at once, so each is answered by its path, once.
        final Map<String, Integer> sizes = new ConcurrentHashMap<>();
        sizes.put("/hd.mp4", 3000);
        sizes.put("/sd.mp4", 1000);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any repeat or unknown path gets NO_RESPONSE and hangs, so only the first fetch
                // per variant can report a size.
                Integer size = sizes.remove(request.getPath());
                return size == null ? new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
                        : new MockResponse().setBody(new Buffer().write(new byte[size]));
            }
        });
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TWInfoBean info = videoTweet(1);
        MediaPreviewDialog dialog = new MediaPreviewDialog(activity, info);
        dialog.show();
        // Laid out once here so the asserts below can read children 1 to 3: GIF row, hd and sd.
        final RecyclerView list = laidOut(dialog.mediaView.recyclerView);
        assertEquals("Ann", dialog.mediaView.titleView.getText().toString());
        assertEquals("hello #tag", dialog.mediaView.descriptionView.getText().toString());
        assertEquals("2:05", dialog.mediaView.durationView.getText().toString());
        // header, the GIF row, then the two variants
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("GIF", ((TextView) list.getChildAt(1).findViewById(R.id.tv_reso)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.hq_label).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.hq_label).getVisibility());
        // Sizes arrive from the server later; the sd row at child 3 is polled, then the hd row at
        // child 2 must read formatFileSize(3000).
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                laidOut(list);
                return ((TextView) list.getChildAt(3).findViewById(R.id.size_label)).getText().length() > 0;
            }
        });
        assertEquals(AppUtils.formatFileSize(3000), ((TextView) list.getChildAt(2).findViewById(R.id.size_label)).getText().toString());

        list.getChildAt(3).performClick();
        // Tasks are keyed by String.valueOf of the variant URL's hashCode, so the test recomputes
        // it for variant 1, the sd row it tapped.
        String key = String.valueOf(info.mediaList.get(0).variants.get(1).url.hashCode());
        assertEquals(key, DownloadDao.listAll().get(0).linkUrl);
        assertFalse(dialog.isShowing());

        // A downloaded variant opens its record's preview instead.
        DownloadTask done = new DownloadTask();
        // A record with the hd key and no notes is saved so the next dialog finds that variant
        // already downloaded.
        done.linkUrl = String.valueOf(info.mediaList.get(0).variants.get(0).url.hashCode());
        done.notes = new ArrayList<>();
        DownloadedDao.save(done);
        // With mediaCount 3 the list has three items; tapping child 1 must start TWPreViewActivity
        // rather than queue a task.
        dialog = new MediaPreviewDialog(activity, videoTweet(3));
        dialog.show();
        RecyclerView list3 = laidOut(dialog.mediaView.recyclerView);
        assertEquals(3, list3.getAdapter().getItemCount());
        list3.getChildAt(1).performClick();
        assertEquals(TWPreViewActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * start() launches from the application context; building the activity from that intent shows
     * the dialog, and dismissing it must finish the activity once the looper runs.
     */
    @Test
    public void downloadMediaActivityHostsTheDialogAndFinishesWithIt() {
        DownloadMediaActivity.start(videoTweet(3));
        Intent intent = Shadows.shadowOf((android.app.Application) App.appContext).getNextStartedActivity();
        DownloadMediaActivity activity = Robolectric.buildActivity(DownloadMediaActivity.class, intent).setup().get();
        MediaPreviewDialog dialog = (MediaPreviewDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ann", dialog.mediaView.titleView.getText().toString());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    TWPreViewActivity preview(Intent intent) {
        // Points the caller's intent at TWPreViewActivity and builds it visible, so the same
        // intent can be reused for a second preview.
        intent.setClass(App.appContext, TWPreViewActivity.class);
        return Robolectric.buildActivity(TWPreViewActivity.class, intent).setup().visible().get();
    }

    /**
     * A local record with one existing file: save is hidden, copy stores the content under label
     * TW_Copy, the hashtag item copies " #cats", share starts a chooser with a stream, and origin
     * opens linkUrl. A second preview of the edited intent, with untagged content, hides the
     * hashtag item.
     */
    @Test
    public void thePreviewOfAFinishedDownloadShowsAndActsOnItsRecord() throws Exception {
        File file = new File(AppUtils.getSaveDirectory(), "p.jpg");
        file.getParentFile().mkdirs();
        file.createNewFile();
        TWDownloadNote note = new TWDownloadNote();
        note.url = file.getPath();
        TWDownloadedBean bean = new TWDownloadedBean();
        bean.userName = "Ann";
        bean.screenName = "ann";
        bean.content = "see #cats";
        bean.linkUrl = "https://twitter.com/ann/status/3";
        bean.notes = new ArrayList<>();
        bean.notes.add(note);
        Intent intent = new Intent().putExtra("preview", bean).putExtra("isLocal", true)
                .putParcelableArrayListExtra("thumbList", new ArrayList<>(bean.notes));
        TWPreViewActivity preview = preview(intent);
        assertEquals("Ann", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        assertEquals("ann", ((TextView) preview.findViewById(R.id.subtitle)).getText().toString());

        View panel = preview.findViewById(R.id.panel);
        long now = SystemClock.uptimeMillis();
        // Two identical touch-downs toggle the panel off and back on.
        preview.B.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, panel.getVisibility());
        preview.B.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, panel.getVisibility());

        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.menu_save).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_hashtags).isVisible());
        ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
        toolbar.getMenu().performIdentifierAction(R.id.menu_copy, 0);
        assertEquals("TW_Copy", clipboard.getPrimaryClipDescription().getLabel().toString());
        assertEquals("see #cats", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        toolbar.getMenu().performIdentifierAction(R.id.menu_hashtags, 0);
        assertEquals(" #cats", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        android.app.Application app = (android.app.Application) App.appContext;
        toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        Intent send = Shadows.shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        toolbar.getMenu().performIdentifierAction(R.id.menu_origin, 0);
        assertEquals("https://twitter.com/ann/status/3", Shadows.shadowOf(app).getNextStartedActivity().getDataString());

        // The bean is edited and put again, and a new preview is built from the same intent.
        bean.content = "no tags";
        intent.putExtra("preview", bean);
        toolbar = preview(intent).findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.menu_hashtags).isVisible());
    }

    /**
     * A tweet not yet on disk shows save; its first share queues a download of variant 0 and
     * starts nothing until that finishes and a chooser appears. The second share starts a chooser
     * at once.
     */
    @Test
    public void thePreviewOfALookedUpTweetSavesAndSharesOnceDownloaded() throws Exception {
        // Creates and starts FileDownloader's SharedMainProcessService by hand so downloads in
        // this test can run.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        // Two 2000-byte bodies are queued; MockWebServer serves queued responses in order.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[2000])));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[2000])));
        TWInfoBean info = videoTweet(1);
        Intent intent = new Intent().putExtra("preview", info)
                .putParcelableArrayListExtra("thumbList", new ArrayList<>(info.mediaList));
        TWPreViewActivity preview = preview(intent);
        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_save).isVisible());

        final android.app.Application app = (android.app.Application) App.appContext;
        toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        final String key = String.valueOf(info.mediaList.get(0).variants.get(0).url.hashCode());
        // peek leaves the queue intact; null shows the first share started nothing before
        // downloading.
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
        assertEquals(key, DownloadDao.listAll().get(0).linkUrl);
        final List<String> started = new ArrayList<>();
        // Started intents are drained one at a time, since others may come before the chooser;
        // polling ends when a chooser is seen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = Shadows.shadowOf(app).getNextStartedActivity();
                if (next != null) started.add(String.valueOf(next.getAction()));
                return started.contains(Intent.ACTION_CHOOSER);
            }
        });

        // The file now exists, so this share starts the chooser without waiting.
        toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The record keeps the tweet's type 1, a photo, so it is shared as an image.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
