/*
 * Robolectric tests for the update list fetch, the small install offer, the one-time rating prompt
 * and the choice dialog. The fetch test points UpdateChecker's static server URL at a
 * MockWebServer. It also drives UpdateChecker's static failure count and the shared CacheStore
 * entry, so each later step depends on the state that earlier steps leave behind. The offer test
 * reads a list written through CacheStore and shows a MaterialDialog. The rating test starts
 * RatingActivity from the intent that showOnce records and advances the main looper to follow its
 * star animation. The dialog tests build ChoiceDialog from a Builder and lay out its RecyclerView
 * to reach the rows.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.RatingActivity;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.update.model.UpdateEntry;
import app.update.model.UpdateList;
import app.update.util.CacheStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The promotion list's keys are hidden, so they are blank here. */
@RunWith(RobolectricTestRunner.class)
public class PromotionAndRatingTest {

    @Test
    public void fetchUpdatesReadsTheListWithBlankKeysCachesAndGivesUpAfterThreeFailures() throws Exception {
        // The app's own start-up fetch runs on this single thread: it ends before the count is reset.
        app.update.util.AppConfig.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        MockWebServer server = new MockWebServer();
        server.start();
        // Deleting the cache file first makes loadCached return null unless this test writes to
        // it, whatever earlier tests stored.
        CacheStore.of(App.appContext).file(UpdateChecker.CACHE_KEY).delete();
        UpdateChecker.failCount = 0;
        // Every fetch below goes to this local server, and serverUrl is static, so it stays set
        // for later tests in the same run.
        UpdateChecker.serverUrl = server.url("/apps").toString();
        // An empty list is read but leaves nothing to cache.
        server.enqueue(new MockResponse().setBody("{\"\":[]}"));
        // fetchUpdates returns a list object even when the list is empty, and it runs here with a
        // null argument.
        assertTrue(UpdateChecker.fetchUpdates(null).list.isEmpty());
        assertNull(UpdateChecker.loadCached());
        // With blank keys every field of an entry is the same value, which can't be both a
        // number and a flag: the answer fails.
        server.enqueue(new MockResponse().setBody("{\"\":[{\"\":\"true\"}]}"));
        // A body that can't be read into an entry makes fetchUpdates return null and raises
        // failCount from 0 to 1.
        assertNull(UpdateChecker.fetchUpdates(null));
        assertEquals(1, UpdateChecker.failCount);
        // With the server shut down, each of the next two fetches fails to connect, taking the
        // count from 1 to 3.
        server.shutdown();
        UpdateChecker.fetchUpdates(null);
        UpdateChecker.fetchUpdates(null);
        assertEquals(3, UpdateChecker.failCount);
        // After three failures fetchUpdates returns null without contacting even a fresh live
        // server, as the zero request count shows.
        MockWebServer again = new MockWebServer();
        again.start();
        UpdateChecker.serverUrl = again.url("/apps").toString();
        assertNull(UpdateChecker.fetchUpdates(null));
        assertEquals(0, again.getRequestCount());

        // A list put under CACHE_KEY, with 60 as the third argument, is returned by the next fetch
        // with still no request, so a cache hit is served even while failCount stands at 3.
        UpdateList cached = list("com.other.app");
        CacheStore.of(App.appContext).put(UpdateChecker.CACHE_KEY, cached, 60);
        assertEquals("com.other.app", UpdateChecker.fetchUpdates(null).list.get(0).package_name);
        assertEquals(0, again.getRequestCount());
        again.shutdown();
    }

    /**
     * Builds a one-entry list with a fixed title and description; the tests vary only the package
     * name.
     */
    static UpdateList list(String packageName) {
        UpdateEntry entry = new UpdateEntry();
        entry.package_name = packageName;
        entry.title = "Other";
        entry.description = "Another app";
        UpdateList list = new UpdateList();
        list.list = new ArrayList<>();
        list.list.add(entry);
        return list;
    }

    @Test
    public void showSmallInstallOffersAnAppWhileAllowedAndNeverAnInstalledOne() throws Exception {
        // Clearing the config preferences removes any offer state that earlier tests stored.
        App.configPreferences.edit().clear().apply();
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // getUpdateDelay on the shared instance is expected to return the animation drawable's
        // resource id.
        assertEquals(R.drawable.ad_animation_list, UpdateManager.getInstance().getUpdateDelay());
        UpdateManager manager = new UpdateManager();
        CacheStore.of(App.appContext).put(UpdateChecker.CACHE_KEY, list("com.other.app"), 60);
        // With an uninstalled package in the cache, the first call shows a MaterialDialog whose
        // app_title view carries the entry's title.
        assertTrue(manager.showSmallInstall(activity));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Other", ((TextView) dialog.findViewById(R.id.app_title)).getText().toString());
        // The count and the switch of an app share one blank-keyed setting: once counted, the
        // switch can't be read, and the app is not offered again.
        assertFalse(manager.showSmallInstall(activity));

        // Registering the package with Robolectric's package manager makes it count as installed,
        // so a list naming it shows nothing, even from a fresh manager.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.app";
        Shadows.shadowOf(App.appContext.getPackageManager()).installPackage(installed);
        CacheStore.of(App.appContext).put(UpdateChecker.CACHE_KEY, list("com.installed.app"), 60);
        assertFalse(new UpdateManager().showSmallInstall(activity));
    }

    @Test
    public void theRatingPromptShowsOnceLightsItsStarsAndOpensTheStoreOrFeedback() {
        // showOnce returns true and starts an activity the first time, and false the second time;
        // the intent from the first call is kept so the activity can be built by hand.
        assertTrue(RatingActivity.showOnce(App.appContext, null, "com.solrorix.twitterdownloader"));
        Intent intent = Shadows.shadowOf((android.app.Application) App.appContext).getNextStartedActivity();
        assertFalse(RatingActivity.showOnce(App.appContext, null, "com.solrorix.twitterdownloader"));
        // At 500 ms into the animation the pointer is still hidden and the first star is still
        // off.
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, rating.findViewById(R.id.rating_pointer).getVisibility());
        assertEquals(R.drawable.rating_star_off, Shadows.shadowOf(rating.stars[0].getDrawable()).getCreatedFromResId());
        // Two more seconds end the sequence: the pointer is shown, all five stars are lit and
        // currentStar is back at 0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, rating.findViewById(R.id.rating_pointer).getVisibility());
        for (int star = 0; star < 5; star++) {
            assertEquals(R.drawable.rating_star_on, Shadows.shadowOf(rating.stars[star].getDrawable()).getCreatedFromResId());
        }
        assertEquals(0, rating.currentStar);

        // The feedback button starts a SENDTO intent through the activity itself.
        rating.findViewById(R.id.rating_feedback).performClick();
        assertEquals(Intent.ACTION_SENDTO, Shadows.shadowOf(rating).getNextStartedActivity().getAction());
        // The rate button is tried on a fresh activity built from the same intent. It starts, on
        // the application context, an intent whose data ends with id= and the package name, and it
        // finishes the activity.
        rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        rating.findViewById(R.id.rating_rate).performClick();
        Intent store = Shadows.shadowOf((android.app.Application) App.appContext).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("id=com.solrorix.twitterdownloader"));
        assertTrue(rating.isFinishing());
    }

    /**
     * Shows a dialog of three black items in which index 2 is disabled and index 1 is preselected,
     * using the given list type and row layout.
     */
    ChoiceDialog dialog(ChoiceDialog.ListType type, int layout) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(activity);
        builder.items.add("a");
        builder.items.add("b");
        builder.items.add("c");
        builder.itemColor = Color.BLACK;
        builder.disabledIndices = new Integer[]{2};
        builder.selectedIndex = 1;
        ChoiceDialog dialog = new ChoiceDialog(builder, type, layout);
        dialog.show();
        return dialog;
    }

    /**
     * Measures and lays out the list at 1000 by 2000 pixels so that its rows are bound as children
     * before getChildAt reads the one at the index.
     */
    static View row(ChoiceDialog dialog, int index) {
        RecyclerView list = dialog.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(index);
    }

    @Test
    public void choiceListsMarkTheSelectionGreyDisabledRowsAndReportClicks() {
        ChoiceDialog single = dialog(ChoiceDialog.ListType.SINGLE, com.afollestad.materialdialogs.R.layout.md_listitem_singlechoice);
        // In single choice the preselected row 1 has its radio button checked and row 0 does not.
        RadioButton checked = row(single, 1).findViewById(com.afollestad.materialdialogs.R.id.md_control);
        assertTrue(checked.isChecked());
        // The checked mark takes the theme's accent colour, so it shows.
        assertNotEquals(0, Color.alpha(checked.getButtonTintList().getColorForState(checked.getDrawableState(), 0)));
        assertFalse(((RadioButton) row(single, 0).findViewById(com.afollestad.materialdialogs.R.id.md_control)).isChecked());
        // The disabled row 2 is itself disabled, and its title is drawn in a colour other than the
        // builder's black.
        assertFalse(row(single, 2).isEnabled());
        TextView disabled = row(single, 2).findViewById(com.afollestad.materialdialogs.R.id.md_title);
        assertNotEquals(Color.BLACK, disabled.getCurrentTextColor());
        // Clicking row 0 moves builder.selectedIndex from 1 to 0.
        row(single, 0).performClick();
        assertEquals(0, single.builder.selectedIndex);

        ChoiceDialog multi = dialog(ChoiceDialog.ListType.MULTI, com.afollestad.materialdialogs.R.layout.md_listitem_multichoice);
        // Clicks on rows 0, 1 and then 0 again leave one selected index, with only row 1's
        // checkbox checked: a second click on a row clears it.
        row(multi, 0).performClick();
        row(multi, 1).performClick();
        row(multi, 0).performClick();
        assertEquals(1, multi.selectedIndices.size());
        assertTrue(((CheckBox) row(multi, 1).findViewById(com.afollestad.materialdialogs.R.id.md_control)).isChecked());
        assertFalse(((CheckBox) row(multi, 0).findViewById(com.afollestad.materialdialogs.R.id.md_control)).isChecked());
    }

    @Test
    public void theInputDisablesThePositiveButtonWhenEmptyInputIsNotAllowed() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(activity);
        // A one-element array lets the anonymous callback record the last text it received.
        final CharSequence[] typed = {null};
        // With callbackOnTextChange set, setText alone delivers the text to inputCallback, as the
        // check of typed shows.
        builder.callbackOnTextChange = true;
        builder.inputCallback = new ChoiceDialog.InputCallback() {
            @Override
            public void onInput(ChoiceDialog dialog, CharSequence input) {
                typed[0] = input;
            }
        };
        ChoiceDialog dialog = new ChoiceDialog(builder, ChoiceDialog.ListType.REGULAR,
                com.afollestad.materialdialogs.R.layout.md_listitem);
        // The input field is reached as the first child of the list view's parent.
        EditText input = (EditText) ((android.view.ViewGroup) dialog.listView.getParent()).getChildAt(0);
        input.setText("x");
        assertTrue(dialog.positiveButton.isEnabled());
        assertEquals("x", typed[0].toString());
        // Clearing the text disables the positive button.
        input.setText("");
        assertFalse(dialog.positiveButton.isEnabled());
        // Setting allowEmptyInput on the builder after the dialog exists doesn't change that:
        // empty text still disables the button.
        builder.allowEmptyInput = true;
        input.setText("y");
        input.setText("");
        assertFalse(dialog.positiveButton.isEnabled());
        // getActionButton for POSITIVE returns the same positiveButton instance.
        assertSame(dialog.positiveButton, dialog.getActionButton(ChoiceDialog.DialogButton.POSITIVE));
    }
}
