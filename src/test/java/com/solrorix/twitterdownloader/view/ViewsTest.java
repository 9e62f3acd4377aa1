/*
 * Checks custom views and helpers inside a bare AppCompat host activity built fresh per test. It
 * covers the FAB hiding and showing on nested scrolls, NestedScrollWebView reporting a drag to its
 * parent, SquareImageView's measuring, and PrefsHolder keeping only some value types. It also
 * covers the action providers' icons by night mode and FloatView following download events again
 * after being reattached. Scroll and touch events are fed in by hand and the main looper is idled
 * so animations and posted work finish before visibility is read.
 */
package com.solrorix.twitterdownloader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.download2.PrefsHolder;
import app.main.download.event.StartDownloadEvent;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Each call builds and resumes a new GuideHost, so tests share no views.
     */
    Activity activity() {
        return Robolectric.buildActivity(GuideHost.class).setup().get();
    }

    @Test
    public void fabHidesAfterScrollingDownAndShowsAfterScrollingUp() {
        Activity activity = activity();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        FloatingActionButton fab = new FloatingActionButton(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, 100);
        // The behavior is set on the FAB's layout params, which is how the coordinator forwards
        // nested-scroll events to it.
        params.setBehavior(new FabScrollBehavior(activity, null));
        coordinator.addView(fab, params);
        View list = new View(activity);
        coordinator.addView(list, new CoordinatorLayout.LayoutParams(500, 500));
        activity.setContentView(coordinator);

        // The start must be accepted, or the coordinator passes later scroll events to no
        // behavior.
        assertTrue(coordinator.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        coordinator.onNestedScrollAccepted(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A positive dy of 20 is a scroll down, which hides the FAB; idling two seconds lets its
        // hide run to the end.
        coordinator.onNestedScroll(list, 0, 20, 0, 0, ViewCompat.TYPE_TOUCH);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, fab.getVisibility());

        // A dy of -20 scrolls up, bringing the FAB back with no vertical offset left.
        coordinator.onNestedScroll(list, 0, -20, 0, 0, ViewCompat.TYPE_TOUCH);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(0f, fab.getTranslationY(), 0.01f);
    }

    /** A parent that records the nested-scroll calls it gets. */
    static class RecordingParent extends FrameLayout {
        final List<String> calls = new ArrayList<>();

        RecordingParent(Activity activity) {
            super(activity);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            calls.add("start " + axes);
            // Returning true accepts the nested scroll, so the web view goes on to send its
            // pre-scroll, scroll and stop calls here.
            return true;
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            calls.add("pre " + dy);
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            calls.add("scroll " + dyConsumed + " " + dyUnconsumed);
        }

        @Override
        public void onStopNestedScroll(View child) {
            calls.add("stop");
        }
    }

    @Test
    public void webViewDispatchesItsDragToTheNestedScrollingParent() {
        Activity activity = activity();
        RecordingParent parent = new RecordingParent(activity);
        NestedScrollWebView webView = new NestedScrollWebView(activity);
        parent.addView(webView, new ViewGroup.LayoutParams(300, 300));
        activity.setContentView(parent);

        webView.scrollTo(0, 100);
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 200; this starts a vertical nested scroll with the parent.
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        assertTrue(webView.hasNestedScrollingParent());
        // Moving from y 200 to 170 gives dy = 200 - 170 = 30, which is the value seen in both the
        // pre-scroll and the scroll calls.
        webView.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 170, 0));
        webView.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 170, 0));
        // Lifting the finger stops the nested scroll, so the web view no longer has a parent and
        // the parent logs its stop.
        assertFalse(webView.hasNestedScrollingParent());
        assertEquals(4, parent.calls.size());
        assertEquals("start " + ViewCompat.SCROLL_AXIS_VERTICAL, parent.calls.get(0));
        assertEquals("pre 30", parent.calls.get(1));
        // The parent consumes nothing in pre-scroll, so all 30 pixels count as consumed by the web
        // view and none as unconsumed.
        assertEquals("scroll 30 0", parent.calls.get(2));
        assertEquals("stop", parent.calls.get(3));
    }

    @Test
    public void squareImageViewMeasuresToItsWidth() {
        SquareImageView view = new SquareImageView(activity());
        // The exact height of 40 is ignored; the view sets its height to its measured width, 120.
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(120, view.getMeasuredWidth());
        assertEquals(120, view.getMeasuredHeight());
    }

    @Test
    public void prefsHolderStoresStringsIntsAndBooleansAndDropsOtherTypes() {
        PrefsHolder.PrefStore store = PrefsHolder.getInstance(App.appContext);
        store.put("s", "text");
        store.put("i", 3);
        store.put("b", true);
        store.put("l", 4L);
        // PrefsHolder writes to the "ins_download" preferences file, which the test reads
        // directly.
        SharedPreferences prefs = App.appContext.getSharedPreferences("ins_download", 0);
        assertEquals("text", prefs.getString("s", null));
        assertEquals(3, prefs.getInt("i", 0));
        assertTrue(prefs.getBoolean("b", false));
        // A long is not one of the stored types, so the key is never written.
        assertFalse(prefs.contains("l"));
    }

    @Test
    public void actionProvidersShowTheIconForTheNightMode() {
        Activity activity = activity();
        DownloadBadgeActionProvider badge = new DownloadBadgeActionProvider(activity);
        // In day mode the badge icon's tint must match the first colour resource; under night mode
        // a new provider must use the second.
        ImageView icon = badge.onCreateActionView().findViewById(2131230932);
        assertEquals(activity.getColor(2131034178), icon.getImageTintList().getDefaultColor());

        FavActionProvider fav = new FavActionProvider(activity);
        ImageView favIcon = fav.onCreateActionView().findViewById(R.id.fav_icon);
        assertEquals(R.drawable.ic_favorite_black_24dp, Shadows.shadowOf(favIcon.getDrawable()).getCreatedFromResId());
        // setFav swaps the heart to pink; setUnFav under night mode gives white rather than black.
        fav.setFav();
        assertEquals(R.drawable.ic_favorite_pink_24dp, Shadows.shadowOf(favIcon.getDrawable()).getCreatedFromResId());

        App.setNightMode();
        fav.setUnFav();
        assertEquals(R.drawable.ic_favorite_white_24dp, Shadows.shadowOf(favIcon.getDrawable()).getCreatedFromResId());
        // A new provider is built so its view is made while night mode is on.
        icon = new DownloadBadgeActionProvider(activity).onCreateActionView().findViewById(2131230932);
        assertEquals(activity.getColor(2131034404), icon.getImageTintList().getDefaultColor());
    }

    @Test
    public void floatViewFollowsDownloadEventsAgainOnceAttachedAgain() {
        Activity activity = activity();
        FrameLayout root = activity.findViewById(android.R.id.content);
        FloatView view = (FloatView) activity.getLayoutInflater().inflate(R.layout.layout_float_view, root, false);
        // Attach, detach and attach again: the event below only changes the icon if the second
        // attach subscribed the view to EventBus once more.
        root.addView(view);
        root.removeView(view);
        root.addView(view);
        // The event is posted on the main thread, and the icon is checked right after the post
        // returns.
        EventBus.getDefault().post(new StartDownloadEvent());
        assertEquals(android.R.drawable.stat_sys_download, Shadows.shadowOf(view.iconView.getDrawable()).getCreatedFromResId());
        // Detaching again at the end is the state in which the view stops following events.
        root.removeView(view);
    }

    public static class GuideHost extends androidx.appcompat.app.AppCompatActivity {
    }
}
