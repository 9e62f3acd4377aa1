/*
 * Checks that GuideActivity.launch starts the guide from another activity with the right-slide
 * enter animation. It also checks that the guide loads all four images, titles its toolbar with
 * the help text and finishes when the toolbar's last child is clicked.
 */
package com.solrorix.twitterdownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void launchShowsTheFourGuideImagesAndBackClosesIt() throws InterruptedException {
        // A bare activity gives launch something to start from and records the started intent and
        // the pending transition.
        Activity host = Robolectric.buildActivity(EmptyHost.class).setup().get();
        GuideActivity.launch(host);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.guide1, R.id.guide2, R.id.guide3, R.id.guide4}) {
            ImageView image = guide.findViewById(id);
            // Glide decodes in the background and sets the image on the main thread.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                // Each image gets up to 100 rounds of 50 ms, about five seconds, before the null
                // check fails.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertNotNull("guide image loaded", image.getDrawable());
        }
        Toolbar toolbar = guide.findViewById(R.id.toolbar);
        assertEquals(guide.getString(R.string.menu_help), toolbar.getTitle().toString());
        assertEquals(R.anim.activity_in_right, Shadows.shadowOf(host).getPendingTransitionEnterAnimationResourceId());
        // A click on the toolbar's last child must finish the guide.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        assertTrue(guide.isFinishing());
    }

    /**
     * Must be public and static so that Robolectric can create it by reflection.
     */
    public static class EmptyHost extends Activity {
    }
}
