/*
 * Tests the clipboard-driven quick download service against a MockWebServer, whose URL is set as
 * the TwitterCore base URL. Before each test the service is created with a fresh server, overlay
 * permission granted and the main screen marked not resumed; after each, all three are torn down.
 * Each test copies text to the clipboard, then uses waitFor to poll database rows, toasts or icon
 * resources, since the lookup and download finish off the calling thread. The cases cover a lookup
 * and photo download with the button's states, a repeated link, an API error, copies that are
 * ignored, cancellation by a newer copy or a StopParseEvent, and the main-screen switch stopping
 * the service.
 */
package com.solrorix.twitterdownloader.floatview;

import static app.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.activity.MainActivity;
import com.twitter.sdk.android.core.TwitterCore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.download.data.db.DownloadDao;
import app.download.data.model.DownloadTask;
import app.download.data.db.DownloadedDao;
import app.download.ui.HomeFragment;
import app.event.StopParseEvent;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A link gives an id only where its characters from the ninth to the '?' are digits (the hidden
 * marker is blank), and only a media entity of blank type is read, as a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickDownloadTest {
    /**
     * Queued responses are served in order, so the enqueue calls must match the order in which the
     * code sends its requests.
     */
    MockWebServer server;
    ServiceController<TWFloatViewService> service;
    ClipboardManager clipboard;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        // Cleared again in stop, so the base URL does not carry over into tests run after this
        // class.
        System.setProperty(TwitterCore.BASE_URL_SETTING, server.url("/").toString());
        // Overlay permission is granted, so showing the float view is not refused.
        ShadowSettings.setCanDrawOverlays(true);
        // Copies made while this static flag is true are ignored, so it is reset in case an
        // earlier test left it set.
        MainActivity.isResumed = false;
        // The host's part: the system runs the service that the app starts.
        service = Robolectric.buildService(TWFloatViewService.class).create();
        clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @After
    public void stop() throws Exception {
        service.destroy();
        server.shutdown();
        System.clearProperty(TwitterCore.BASE_URL_SETTING);
    }

    /**
     * Builds a minimal tweet whose only media entity has a blank type, the one case read as a
     * photo; the first test swaps its media URL for one on the server.
     */
    static String tweet(String id) {
        return "{\"id_str\":\"" + id + "\",\"text\":\"t\",\"user\":{\"name\":\"Ann\"},"
                + "\"extended_entities\":{\"media\":[{\"type\":\"\",\"media_url_https\":\"http://127.0.0.1:1/" + id
                + ".jpg\",\"sizes\":{\"large\":{\"w\":1,\"h\":1}}}]}}";
    }

    /**
     * The label matters: copies labelled TW_Copy are the app's own and are skipped.
     */
    void copy(String label, String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Polls until DownloadDao holds exactly count rows, so an extra row makes it wait rather than
     * pass.
     */
    static Callable<Boolean> rows(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadDao.listAll().size() == count;
            }
        };
    }

    @Test
    public void aCopiedLinkIsLookedUpAndItsPhotoDownloadedWhileTheButtonShowsLoading() throws Exception {
        // The host's part: the system starts the download service that the manifest declares.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        service.get().showFloatView();
        ShadowLooper.idleMainLooper();
        final String photo = server.url("/111.jpg").toString();
        // Each body is delayed 300 ms so the lookup is still running when the loading view is
        // checked right after the copy.
        server.enqueue(new MockResponse().setBody(tweet("111").replace("http://127.0.0.1:1/111.jpg", photo))
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        // The downloader connects twice for the photo: once to try the link, once to fetch it.
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody("jpeg").setBodyDelay(300, TimeUnit.MILLISECONDS));
        }
        // Characters from the ninth up to '?' are "111", so this link gives tweet id 111 and uses
        // the first queued response.
        copy("url", "https://111?twitter.com");
        View loading = service.get().floatView.findViewById(R.id.loading);
        final ImageView icon = service.get().floatView.findViewById(R.id.icon);
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor(rows(1));
        assertEquals(View.GONE, loading.getVisibility());
        // While the photo downloads, the button shows the system download icon.
        assertEquals(android.R.drawable.stat_sys_download, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        DownloadTask task = DownloadDao.listAll().get(0);
        // The row keeps the copied link in errorMessage and, in linkUrl, the hash code of the
        // photo URL as a string.
        assertEquals("https://111?twitter.com", task.errorMessage);
        assertEquals(String.valueOf(photo.hashCode()), task.linkUrl);
        // The download is done once a downloaded record exists under that same hash id and the
        // icon is back to download_normal.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadedDao.existsByDownloadId(String.valueOf(photo.hashCode()))
                        && R.drawable.download_normal == Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
            }
        });

        // A link already downloaded only shows its toast (its tweet is cached).
        copy("url", "https://111?twitter.com ");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.appContext.getString(R.string.download_exists).equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // An error of the API shows its toast.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"errors\":[{\"code\":179,\"message\":\"x\"}]}"));
        copy("url", "https://222?twitter.com");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.appContext.getString(R.string.url_not_authorised).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void ownCopiesOtherTextAndCopiesOverTheMainScreenAreIgnored() throws Exception {
        // Each of these three copies is skipped for a different reason: the app's own label, text
        // with no link, and the main screen being resumed.
        copy("TW_Copy", "https://333?twitter.com");
        copy("url", "just text");
        MainActivity.isResumed = true;
        copy("url", "https://444?twitter.com");
        MainActivity.isResumed = false;
        // Real time passes and the looper is idled, so any lookup started by mistake would have
        // reached the server before the count is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.getRequestCount());
        assertNull(service.get().watcher.parseTask);
    }

    @Test
    public void aNewerCopyOrStopParseEventCancelsTheRunningLookup() throws Exception {
        // The first reply is held for a second, so the copy of 666 arrives while 555 is still
        // being looked up.
        server.enqueue(new MockResponse().setBody(tweet("555")).setBodyDelay(1, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setBody(tweet("666")));
        copy("url", "https://555?twitter.com");
        copy("url", "https://666?twitter.com");
        waitFor(rows(1));
        // Waiting past 555's delay shows that its late reply adds no second row, since only 666's
        // row remains.
        Thread.sleep(1200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, DownloadDao.listAll().size());
        assertEquals("https://666?twitter.com", DownloadDao.listAll().get(0).errorMessage);

        server.enqueue(new MockResponse().setBody(tweet("777")).setBodyDelay(500, TimeUnit.MILLISECONDS));
        copy("url", "https://777?twitter.com");
        EventBus.getDefault().post(new StopParseEvent());
        // Checked right after post, so the subscriber must clear parseTask before post returns.
        assertNull(service.get().watcher.parseTask);
        // 800 ms outlasts the 500 ms delay, so a lookup still running would have added a row by
        // now.
        Thread.sleep(800);
        ShadowLooper.idleMainLooper();
        assertEquals(1, DownloadDao.listAll().size());
    }

    @Test
    public void turningTheSwitchOffStopsTheServiceAndItsWatcher() throws Exception {
        // With the preference on, MainActivity's setup starts the float service, which the next
        // lines read back.
        App.configPreferences.edit().putBoolean("quickdownload", true).apply();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Application app = (Application) App.appContext;
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(TWFloatViewService.class.getName(), started.getComponent().getClassName());

        RecyclerView list = ((HomeFragment) main.get().pagerAdapter.getItem(0)).recyclerView;
        // Measuring and laying out the list by hand makes the RecyclerView bind its header, so
        // linkSwitcher can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View header = list.findViewById(R.id.linkSwitcher);
        header.performClick();
        assertFalse(App.configPreferences.getBoolean("quickdownload", true));
        assertEquals(TWFloatViewService.class.getName(), Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The shadow only records the stop, so the test destroys the service itself before
        // checking that a copy now sends no request.
        service.destroy();
        copy("url", "https://888?twitter.com");
        Thread.sleep(300);
        assertEquals(0, server.getRequestCount());
        // A new service is created so the @After destroy has a live one to tear down.
        service = Robolectric.buildService(TWFloatViewService.class).create();
        main.pause().stop().destroy();
    }
}
