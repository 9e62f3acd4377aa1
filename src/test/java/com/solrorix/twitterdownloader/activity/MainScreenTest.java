/*
 * Robolectric tests of the splash and main screens: input checks and lookups in search, task and
 * history rows in the Home list, the drawer, the unread badge, and text shared into the app. Each
 * test points the API base URL system property at its own MockWebServer, so lookups hit local
 * recorded responses. Tests build MainActivity through main, which keeps each controller so that
 * @After can tear every screen down before the server stops. Rows are found by laying out the Home
 * RecyclerView and searching its views for exact text. waitFor polls until background lookups and
 * database writes show on screen.
 */
package com.solrorix.twitterdownloader.activity;

import static app.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solrorix.twitterdownloader.App;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.download.data.db.DownloadDao;
import app.download.data.db.LinkDao;
import app.download.data.model.DownloadTask;
import app.download.data.model.HistoryRecord;
import app.download.ui.HomeFragment;
import app.events.UnreadEvent;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MockWebServer server;
    /**
     * Holds the controller of every MainActivity a test built; stopWeb destroys them in order.
     */
    final java.util.List<ActivityController<MainActivity>> screens = new java.util.ArrayList<>();

    @Before
    public void startWeb() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set before any activity starts, so the lookups the screens make go to the local server;
        // stopWeb clears it again.
        System.setProperty(TwitterCore.BASE_URL_SETTING, server.url("/").toString());
    }

    @After
    public void stopWeb() throws Exception {
        for (ActivityController<MainActivity> screen : screens) {
            // Pausing, stopping and destroying each screen ends it before the server it talks to
            // shuts down.
            screen.pause().stop().destroy();
        }
        server.shutdown();
        System.clearProperty(TwitterCore.BASE_URL_SETTING);
    }

    MainActivity main(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        screens.add(controller);
        return controller.setup().visible().get();
    }

    static HomeFragment home(MainActivity main) {
        // The Home tab is page 0 of the pager.
        return (HomeFragment) main.pagerAdapter.getItem(0);
    }

    /** The Home list's row whose view has a text view with this text. */
    static View rowWithText(RecyclerView list, String text) {
        // A 6000-pixel height lets the list bind many rows at once, so a row further down can
        // still be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Searches recursively for a TextView whose whole text equals the given text.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartShowsTheWelcomePageAndALaterStartOpensTheMainScreenAfterASecond() {
        // A first start shows the privacy text and the next button, which opens MainActivity and
        // finishes the splash.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(((TextView) splash.findViewById(R.id.txtPrivacy)).getText().toString().contains("privacy"));
        splash.findViewById(R.id.next).performClick();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A later start has no next button and opens MainActivity on its own between 900 and 1100
        // ms of looper time.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(later.findViewById(R.id.next));
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(later).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchChecksTheInputAndLooksTheLinkUp() throws Exception {
        MainActivity main = main(null);
        final HomeFragment home = home(main);
        EditText input = home.urlInput;
        View search = ((View) input.getParent().getParent()).findViewById(R.id.searchButton);
        int red = ContextCompat.getColor(main, R.color.fb_red);

        // Empty input shows the empty-input toast and turns the text red.
        input.setText("");
        search.performClick();
        assertEquals(main.getString(R.string.url_input_enpty), ShadowToast.getTextOfLatestToast());
        assertEquals(red, input.getCurrentTextColor());

        // A link that isn't accepted shows the other toast and also turns the text red.
        input.setText("https://example.com/a");
        search.performClick();
        assertEquals(main.getString(R.string.For_Twitter_Video_Saver_url), ShadowToast.getTextOfLatestToast());
        assertEquals(red, input.getCurrentTextColor());

        // No id can be read from this link (the hidden marker is blank), so its page is fetched
        // from the local server, where the blank pattern finds no id: the lookup ends quietly.
        final String link = server.url("/twitter.com/ann/status/5").toString();
        server.enqueue(new MockResponse().setBody("<html></html>"));
        input.setText(link);
        search.performClick();
        // The lookup is done once the page has been requested and the link shows as a row in the
        // Home list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getRequestCount() == 1 && rowWithText(home.recyclerView, link) != null;
            }
        });
        assertEquals("/twitter.com/ann/status/5", server.takeRequest().getPath());

        // A link with a readable id goes to the API, whose not-found error shows its toast.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"errors\":[{\"code\":34,\"message\":\"x\"}]}"));
        // The lookup sends the id as id=12345 in its request to the local server.
        input.setText("https://12345?twitter.com");
        search.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(App.appContext.getString(R.string.url_not_found));
            }
        });
        assertTrue(server.takeRequest().getPath().contains("id=12345"));

        // A protected account's error opens the message dialog from the lookup's worker thread.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"errors\":[{\"code\":179,\"message\":\"x\"}]}"));
        input.setText("https://12346?twitter.com");
        search.performClick();
        final String message = main.getString(R.string.url_not_authorised);
        // The dialog is found by scanning every shown dialog for a MaterialDialog with the
        // expected content text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (!(dialog instanceof MaterialDialog)) continue;
                    TextView content = ((MaterialDialog) dialog).getContentView();
                    if (content != null && message.equals(content.getText().toString())) return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds an unsaved task row with one media and 1000 downloaded bytes, under the given key and
     * priority.
     */
    DownloadTask task(String key, int priority) {
        DownloadTask task = new DownloadTask();
        task.linkUrl = key;
        task.title = "Ann";
        task.priority = priority;
        task.createTime = 300;
        task.downloadedBytes = 1000;
        task.mediaCount = 1;
        task.notes = new java.util.ArrayList<>();
        return task;
    }

    @Test
    public void taskRowsShowTheirStateToggleAndAreRemovedAfterConfirming() throws Exception {
        MainActivity main = main(null);
        final HomeFragment home = home(main);
        // insertIfAbsent adds the row, and the Home list shows it without any further action by
        // the test.
        DownloadDao.insertIfAbsent(task("k1", 3));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowWithText(home.recyclerView, "Ann") != null;
            }
        });
        View row = rowWithText(home.recyclerView, "Ann");
        // A row with priority 3 shows 30%, a zero speed and the pause icon; a tap on the icon
        // switches it to continue.
        assertEquals("30%", ((TextView) row.findViewById(R.id.apkSize)).getText().toString());
        assertEquals("0KB/s", ((TextView) row.findViewById(R.id.status)).getText().toString());
        ImageView toggle = row.findViewById(R.id.thumbnail2);
        assertEquals(R.drawable.tw_pause, Shadows.shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(R.drawable.tw_continue, Shadows.shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // Delete only asks first: the row stays in the table until the dialog's positive button is
        // pressed.
        row.findViewById(R.id.delete).performClick();
        assertEquals(1, DownloadDao.listAll().size());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadDao.listAll().isEmpty() && rowWithText(home.recyclerView, "Ann") == null;
            }
        });
    }

    @Test
    public void historyRowsShowTheLinkLookItUpAgainAndShareIt() throws Exception {
        final String link = server.url("/twitter.com/b/status/7").toString();
        // The saved record shows as a Home row with its link and the date formatted from 1000.
        LinkDao.save(new HistoryRecord(0, link, "", -1, 1000));
        MainActivity main = main(null);
        final HomeFragment home = home(main);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowWithText(home.recyclerView, link) != null;
            }
        });
        View row = rowWithText(home.recyclerView, link);
        assertTrue(hasText(row, app.download2.AppUtils.formatDate(1000)));

        server.enqueue(new MockResponse().setBody("<html></html>"));
        // The reload icon looks the link up again, which makes exactly one request.
        row.findViewById(R.id.loadingIcon).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getRequestCount() == 1;
            }
        });

        row.findViewById(R.id.moreButton).performClick();
        PopupWindow popup = Shadows.shadowOf((android.app.Application) App.appContext).getLatestPopupWindow();
        // The list is taken by android.R.id.list when present; otherwise it is found by searching
        // the popup's views.
        ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? (ListView) popup.getContentView().findViewById(android.R.id.list) : findList(popup.getContentView());
        // Each item's title says what it does: the first deletes the row, the second looks it up again.
        assertEquals(main.getString(R.string.history_download),
                ((android.view.MenuItem) items.getAdapter().getItem(1)).getTitle().toString());
        // Item 2 opens a chooser whose wrapped intent carries the link as its text.
        items.performItemClick(items.getChildAt(2), 2, 2);
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.history_delete),
                ((android.view.MenuItem) items.getAdapter().getItem(0)).getTitle().toString());
        // Item 0 deletes the record; after a main-looper run no links are left.
        items.performItemClick(items.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(LinkDao.listLinks(null).isEmpty());
    }

    /**
     * Returns the first ListView found depth first, or null.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Test
    public void theDrawersItemsDoTheirJobsAndBackClosesItFirst() {
        MainActivity main = main(null);
        main.findViewById(R.id.toolbar);
        // With the drawer open, back closes the drawer and leaves the activity running.
        main.drawerLayout.openDrawer(Gravity.START, false);
        main.onBackPressed();
        assertFalse(main.isFinishing());

        int[] items = {R.id.menu_help, R.id.menu_settings, R.id.menu_share_app, R.id.menu_facebook_video_downloader_app};
        String[] expected = {GuideActivity.class.getName(), SettingActivity.class.getName(), Intent.ACTION_CHOOSER, Intent.ACTION_VIEW};
        for (int i = 0; i < items.length; i++) {
            // Each drawer item must start the expected activity class or, for the share and store
            // items, an intent with the expected action. The application's started activities are
            // checked first, then the activity's.
            main.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Intent started = Shadows.shadowOf(App.appContext instanceof android.app.Application
                    ? (android.app.Application) App.appContext : null).getNextStartedActivity();
            if (started == null) started = Shadows.shadowOf(main).getNextStartedActivity();
            String what = started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
            assertEquals(expected[i], what);
        }

        // The header icon switches to night mode and restarts through EmptyActivity, which
        // finishes this screen.
        main.navigationView.getHeaderView(0).findViewById(R.id.icon).performClick();
        assertTrue(App.isNightMode());
        assertEquals(EmptyActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        // Night mode is app-wide state, so it is set back to day mode for later tests.
        App.setDayMode();
    }

    @Test
    public void theDownloadsTabClearsTheBadgeAndSwitchesTheToolbar() {
        MainActivity main = main(null);
        // unreadCount is static, so it is zeroed before two UnreadEvents raise it to 2 and the
        // badge shows 2.
        MainActivity.unreadCount = 0;
        EventBus.getDefault().post(new UnreadEvent());
        EventBus.getDefault().post(new UnreadEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(2, MainActivity.unreadCount);
        assertEquals(2, main.badgeView.getBadgeNumber());

        // Opening the downloads tab zeroes the count, removes the badge, hides menu_open_twitter
        // and shows menu_video_download with its icon.
        main.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(0, MainActivity.unreadCount);
        assertNull(main.badgeView);
        assertFalse(main.toolbar.getMenu().findItem(R.id.menu_open_twitter).isVisible());
        assertTrue(main.toolbar.getMenu().findItem(R.id.menu_video_download).isVisible());
        View item = main.toolbar.getMenu().findItem(R.id.menu_video_download).getActionView();
        assertNotNull(((ImageView) item.findViewById(R.id.action_icon)).getDrawable());
        // While that tab is shown, a new UnreadEvent leaves the count at 0.
        EventBus.getDefault().post(new UnreadEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(0, MainActivity.unreadCount);
    }

    @Test
    public void textSharedToTheAppLandsInTheInputAndIsLookedUp() throws Exception {
        String link = server.url("/twitter.com/c/status/9").toString();
        server.enqueue(new MockResponse().setBody("<html></html>"));
        // Sharing plain text to MainActivity puts the link in the Home input and starts its
        // lookup, which makes one request to the server.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        MainActivity main = main(share);
        assertEquals(link, home(main).urlInput.getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getRequestCount() == 1;
            }
        });
    }
}
