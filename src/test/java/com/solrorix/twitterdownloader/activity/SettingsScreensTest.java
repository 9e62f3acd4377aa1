/*
 * Drives the settings screen, the relaunch activity and the loading layout under Robolectric,
 * checking what each shows and which intents it starts. The first test follows one path. Settings
 * shows the save folder and title, toggles the cover preference and fires the feedback and privacy
 * intents. The dark-mode switch then finishes the screen and starts EmptyActivity marked
 * isSetting, which reopens settings with no animation. The second test shows EmptyActivity routing
 * to MainActivity instead. The third walks LoadingLayout through its states, checking that cached
 * views are reused and that the retry listener is reached from both the empty and error views.
 */
package com.solrorix.twitterdownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.view.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.download2.AppUtils;
import tv.danmaku.ijk.media.exo.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void settingsShowTheFolderAndSwitchDarkModeAndCover() {
        // setup() runs the activity through create, start and resume, so its views exist and are
        // attached before they are read.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The label must equal AppUtils.getSaveDirectory() exactly, so any reformatting of the
        // path on screen fails this check.
        assertEquals(AppUtils.getSaveDirectory(), ((TextView) settings.findViewById(R.id.directoryLocation)).getText().toString());
        assertEquals(settings.getString(R.string.menu_settings),
                ((androidx.appcompat.widget.Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());

        SwitchCompat cover = settings.findViewById(R.id.switch_download_cover);
        // One click is expected to turn cover download on, so the test assumes it starts off and
        // that the switch stores the value before the click returns.
        cover.performClick();
        assertTrue(AppUtils.isDownloadCover());

        // getNextStartedActivity pops started intents in launch order, so feedback and privacy
        // must be read in the order they were clicked.
        ShadowActivity shadow = Shadows.shadowOf(settings);
        settings.findViewById(R.id.txt_feedback).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadow.getNextStartedActivity().getAction());
        settings.findViewById(R.id.txt_privacy).performClick();
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy"));

        ((SwitchCompat) settings.findViewById(R.id.switch_dark_mode)).performClick();
        // Idling the main looper for 200 ms runs what the switch posted; the mode change, the
        // finish and the relaunch must all be done by then.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(App.isNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(settings.isFinishing());
        Intent relaunch = shadow.getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("isSetting", false));

        // Feeding the captured relaunch intent back in lets EmptyActivity see isSetting true and
        // take the settings branch.
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class, relaunch).setup().get();
        assertEquals(SettingActivity.class.getName(), Shadows.shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        // Settings must reopen with the no-animation transition, so the theme swap does not
        // animate.
        assertEquals(R.anim.activity_no_anim, Shadows.shadowOf(empty).getPendingTransitionEnterAnimationResourceId());
        assertTrue(empty.isFinishing());
        // The night flag lives in App, not in this activity, so it is put back to day mode to keep
        // later tests from inheriting it.
        App.setDayMode();
    }

    @Test
    public void emptyActivityOpensTheMainScreenWhenNotForSettings() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With both flags false the started intent carries no settings marker, which is what sends
        // EmptyActivity to the main screen.
        EmptyActivity.launch(host, false, false);
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void loadingLayoutSwapsItsViewsAndReachesTheRetryListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Inflated with a parent for its layout params but not attached; the cast requires the
        // layout's root to be a LoadingLayout.
        LoadingLayout layout = (LoadingLayout) activity.getLayoutInflater().inflate(
                com.solrorix.twitterdownloader.R.layout.base_recycler_fragment, new FrameLayout(activity), false);
        // The first child is the content declared in the layout; the loading, error and empty
        // views are added later.
        View content = layout.getChildAt(0);
        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());

        layout.showLoading();
        // viewCache maps a state's layout id to the view inflated for it, and is filled on first
        // show.
        View loading = layout.viewCache.get(layout.loadingViewId);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The child count is recorded so that showing loading a second time can be shown to add no
        // child.
        int children = layout.getChildCount();
        layout.showError();
        layout.showLoading();
        // The same instance must come back: each state view is inflated once and then only shown
        // or hidden.
        assertSame(loading, layout.viewCache.get(layout.loadingViewId));
        assertEquals(children, layout.getChildCount());
        // Only the current state stays visible, so switching back to loading hides the error view.
        assertEquals(View.GONE, layout.viewCache.get(layout.errorViewId).getVisibility());

        // A one-element array lets the anonymous listener set a flag that the test can read.
        final boolean[] retried = {false};
        layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retried[0] = true;
            }
        });
        // The empty view is a separate inflation from loading, yet it has its own error_retry
        // button wired to the same listener.
        layout.showView(layout.emptyViewId);
        View empty = layout.viewCache.get(layout.emptyViewId);
        assertNotSame(loading, empty);
        empty.findViewById(R.id.error_retry).performClick();
        assertTrue(retried[0]);
        retried[0] = false;
        layout.showError();
        layout.viewCache.get(layout.errorViewId).findViewById(R.id.error_retry).performClick();
        assertTrue(retried[0]);
        // After switching to error, the loading view is no longer visible.
        assertFalse(loading.getVisibility() == View.VISIBLE);
    }
}
