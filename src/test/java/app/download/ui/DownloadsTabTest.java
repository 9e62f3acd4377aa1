/*
 * Drives the main screen's downloads page under Robolectric and checks that running tasks from
 * DownloadDao appear above finished records from DownloadedDao, and that the list updates as
 * either table changes. Each test seeds the database with task(), which also creates an empty .jpg
 * in the save directory. It then opens the activity through main() and polls with waitFor until
 * the fragment's items catch up. Rows are found by their media_title text after row() forces a
 * layout, so lookups only see children that fit in the measured height. The controller set by
 * main() is torn down by close() after every test.
 */
package app.download.ui;

import static app.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.activity.MainActivity;
import com.solrorix.twitterdownloader.activity.TWPreViewActivity;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;
import com.solrorix.twitterdownloader.bean.TWDownloadedBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.download.data.db.DownloadDao;
import app.download.data.db.DownloadedDao;
import app.download.data.model.DownloadTask;
import app.TestHost;
import app.download2.AppUtils;
import app.ui.dialog.MenuDialog;
import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTabTest {
    /**
     * Set by main(); every test here calls main(), so close() always has a controller to tear
     * down.
     */
    ActivityController<MainActivity> controller;

    @After
    public void close() {
        // Walks the activity from main() back through pause, stop and destroy, the reverse of the
        // setup() done there.
        controller.pause().stop().destroy();
    }

    /**
     * Resets TestHost's shared folders before building, so each test starts the activity from the
     * same folder state.
     */
    MainActivity main() throws Exception {
        TestHost.forgetSharedFolders();
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        // Page 1 is the downloads tab every test uses; idling the looper lets the page switch and
        // any posted work finish before the caller reads views.
        main.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        return main;
    }

    static DownloadTask task(String key, String name, String text, int priority) throws Exception {
        DownloadTask task = new DownloadTask();
        task.linkUrl = key;
        task.errorMessage = "https://twitter.com/" + name + "/status/" + key;
        task.title = name;
        task.thumbnailUrl = text;
        task.priority = priority;
        task.mediaCount = 2;
        task.mediaType = 1;
        task.notes = new ArrayList<>();
        TWDownloadNote note = new TWDownloadNote();
        // mkdirs comes first because createNewFile throws IOException when the parent folder is
        // missing.
        File dir = new File(AppUtils.getSaveDirectory());
        dir.mkdirs();
        File file = new File(dir, key + ".jpg");
        file.createNewFile();
        note.url = file.getPath();
        note.name = file.getName();
        task.notes.add(note);
        return task;
    }

    /**
     * Measures and lays out the list at 1080x6000 so the RecyclerView binds children without a
     * real window, then returns the first child whose media_title equals text, or null. A child
     * lacking media_title would throw a NullPointerException here.
     */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.media_title)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Adapter position of the matching row, or -1 when no laid-out child matches; in the first
     * test, position 0 is the running task and positions 1 and 2 are finished records.
     */
    static int position(RecyclerView list, String text) {
        View row = row(list, text);
        return row == null ? -1 : list.getChildAdapterPosition(row);
    }

    /**
     * Starts with an empty database and the loading view showing, then adds two finished records
     * and one running task and expects three rows, task first, with the later-saved "new" record
     * above "old". Deleting the task through DownloadDao, with no call on the tab, must shrink the
     * list to two, so the tab follows both tables rather than loading once.
     */
    @Test
    public void theTabListsTasksThenFinishedDownloadsAndFollowsBothTables() throws Exception {
        MainActivity main = main();
        final DownloadListFragment tab = (DownloadListFragment) main.pagerAdapter.getItem(1);
        // Advances the main looper one second; with nothing saved yet the loading view is still
        // expected to be visible.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tab.loadingLayout.viewCache.get(tab.loadingLayout.loadingViewId).getVisibility());

        DownloadedDao.save(task("1", "old", "first", 0));
        DownloadedDao.save(task("2", "new", "second", 0));
        DownloadTask running = task("3", "running", "third", 3);
        running.createTime = 300;
        running.downloadedBytes = 1000;
        DownloadDao.insertIfAbsent(running);
        // Rows arrive some time after the database writes, so the test polls until the item count
        // reaches 3 instead of asserting at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.items.size() == 3;
            }
        });
        assertEquals(0, position(tab.recyclerView, "running"));
        assertEquals("30%", ((TextView) row(tab.recyclerView, "running").findViewById(R.id.progress)).getText().toString());
        assertEquals(1, position(tab.recyclerView, "new"));
        assertEquals(2, position(tab.recyclerView, "old"));
        assertEquals(View.VISIBLE, tab.recyclerView.getVisibility());

        DownloadDao.deleteByDownloadId("3");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.items.size() == 2;
            }
        });
    }

    /**
     * Seeds one finished record before opening the tab, taps its row to check the preview intent,
     * then opens the row's action menu once per entry and taps a different entry each round. The
     * menu is reopened every round because each tap is expected to dismiss it. Delete must stay
     * the last entry, since earlier rounds need the row to exist.
     */
    @Test
    public void aFinishedRowOpensItsPreviewAndItsMenuDoesEachJob() throws Exception {
        DownloadedDao.save(task("5", "ann", "look #tag", 0));
        MainActivity main = main();
        final DownloadListFragment tab = (DownloadListFragment) main.pagerAdapter.getItem(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(tab.recyclerView, "ann") != null;
            }
        });
        row(tab.recyclerView, "ann").performClick();
        // The preview gets the record as a TWDownloadedBean under "preview" and its notes under
        // "thumbList"; task() made one note, hence size 1.
        Intent preview = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TWPreViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("5", ((TWDownloadedBean) preview.getParcelableExtra("preview")).downloadId);
        assertEquals(1, preview.getParcelableArrayListExtra("thumbList").size());

        // copy text, copy hashtags, open tweet, repost, share, delete
        String[] titles = {main.getString(2131689543), main.getString(2131689542), main.getString(2131689790),
                main.getString(2131689735), main.getString(2131689745), main.getString(2131689553)};
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int item = 0; item < titles.length; item++) {
            row(tab.recyclerView, "ann").findViewById(R.id.media_action).performClick();
            // The menu is the latest dialog; idling runs work posted while it opened before its
            // list is laid out.
            MenuDialog menu = (MenuDialog) ShadowDialog.getLatestDialog();
            ShadowLooper.idleMainLooper();
            RecyclerView list = menu.recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 3000);
            assertEquals(6, list.getAdapter().getItemCount());
            // Menu entries are in the same order as titles, so child item is the entry under test.
            View entry = list.getChildAt(item);
            assertEquals(titles[item], ((TextView) entry.findViewById(2131231367)).getText().toString());
            entry.performClick();
            assertFalse(menu.isShowing());
            // Activities launched from the menu are read from the application's shadow rather than
            // the activity's.
            Intent started = Shadows.shadowOf(App.appContext instanceof android.app.Application
                    ? (android.app.Application) App.appContext : null).getNextStartedActivity();
            // Expected effects: the full text "look #tag"; only " #tag" with its leading space;
            // the tweet link built by task(); for both repost and share, a chooser wrapping an
            // ACTION_SEND that carries a stream; and finally the file and record gone.
            switch (item) {
                case 0:
                    assertEquals("look #tag", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                    break;
                case 1:
                    assertEquals(" #tag", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                    break;
                case 2:
                    assertEquals("https://twitter.com/ann/status/5", started.getDataString());
                    break;
                case 3:
                case 4:
                    Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
                    assertEquals(Intent.ACTION_SEND, send.getAction());
                    assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
                    break;
                default:
                    // Deletion completes later, so the file's absence is polled before the record
                    // check.
                    waitFor(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            return !new File(new File(AppUtils.getSaveDirectory()), "5.jpg").exists();
                        }
                    });
                    assertFalse(DownloadedDao.existsByDownloadId("5"));
            }
        }
    }

    /**
     * Taps the check box of the row titled title; tapping the same row again unchecks it, as the
     * batch test relies on.
     */
    static void check(RecyclerView list, String title) {
        row(list, title).findViewById(R.id.check).performClick();
    }

    /**
     * Two finished records and one task "c" are checked and unchecked in batch mode. The delete
     * label is the delete string followed by a formatted count, so two checked rows give the
     * suffix formatted with 2. The title view selects all three items on one tap and clears them
     * on the next. Confirming the delete removes record 6 and the task, keeps 7 and leaves batch
     * mode; changing pages also leaves it.
     */
    @Test
    public void batchModeChecksRowsSelectsAllAndDeletesTheCheckedOnes() throws Exception {
        DownloadedDao.save(task("6", "a", "x", 0));
        DownloadedDao.save(task("7", "b", "y", 0));
        DownloadDao.insertIfAbsent(task("8", "c", "z", 3));
        final MainActivity main = main();
        final DownloadListFragment tab = (DownloadListFragment) main.pagerAdapter.getItem(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.items.size() == 3 && row(tab.recyclerView, "a") != null;
            }
        });
        TextView title = main.findViewById(2131230871);
        TextView delete = main.findViewById(2131230839);
        // Enters batch mode through the activity's batch-delete provider view; check boxes then
        // show on rows.
        main.batchDelProvider.view.performClick();
        assertTrue(main.batchDeleteView.isReady());
        assertEquals(View.VISIBLE, row(tab.recyclerView, "a").findViewById(R.id.check).getVisibility());

        // While in batch mode a task row's pause does nothing.
        ImageView stop = row(tab.recyclerView, "c").findViewById(R.id.stop);
        // getCreatedFromResId identifies the drawable by the resource it came from, so an
        // unchanged id means the tap did not switch the icon.
        int icon = Shadows.shadowOf(stop.getDrawable()).getCreatedFromResId();
        stop.performClick();
        assertEquals(icon, Shadows.shadowOf(stop.getDrawable()).getCreatedFromResId());

        check(tab.recyclerView, "a");
        check(tab.recyclerView, "c");
        assertEquals(main.getString(2131689553) + String.format(main.getString(2131689559), 2), delete.getText().toString());
        // A progress refresh reads the task row anew; it stays the same checked task.
        DownloadListFragment.refreshSource(tab, true);
        ShadowLooper.idleMainLooper();
        check(tab.recyclerView, "c");
        assertEquals(main.getString(2131689553) + String.format(main.getString(2131689559), 1), delete.getText().toString());

        // The first tap changes the title text and selects all three items; the second empties the
        // selection.
        title.performClick();
        assertEquals(main.getString(2131689785), title.getText().toString());
        assertEquals(3, main.batchDeleteView.selectedItems.size());
        title.performClick();
        assertEquals(0, main.batchDeleteView.selectedItems.size());

        // Rechecks "a" and "c" so the delete covers record 6 and task 8 but not record 7.
        check(tab.recyclerView, "a");
        check(tab.recyclerView, "c");
        delete.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The confirmed delete finishes asynchronously, so the test waits until record 6 and every
        // task are gone and batch mode has ended.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DownloadedDao.existsByDownloadId("6") && DownloadDao.listAll().isEmpty() && !main.batchDeleteView.isReady();
            }
        });
        assertTrue(DownloadedDao.existsByDownloadId("7"));

        // Batch mode is entered again to show that leaving the downloads page turns it off.
        main.batchDelProvider.view.performClick();
        assertTrue(main.batchDeleteView.isReady());
        main.viewPager.setCurrentItem(0);
        assertFalse(main.batchDeleteView.isReady());
    }
}
