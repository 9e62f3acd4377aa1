/*
 * Runs the launch path end to end in one test: the package manager's launch intent names the first
 * activity, and the intent that activity starts then opens MainActivity. The main screen is given
 * about two seconds of time, laid out at a phone size, walked by print and drawn into a bitmap for
 * the PNG.
 */
package com.solrorix.twitterdownloader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrorix.twitterdownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric, as the launcher would: the launcher activity of the
 * manifest, then on to the main screen. Prints the texts on the screen and saves its picture to
 * target/main-screen.png. Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = App.appContext.getPackageManager().getLaunchIntentForPackage(App.appContext.getPackageName());
        // The activity class comes from the launch intent's component, so the test follows
        // whatever the manifest names.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        View next = splash.findViewById(twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R.id.next);
        // On a first start the next button moves on; without that button, a second of main-looper
        // time lets the launch screen move on by itself.
        if (next != null) {
            next.performClick();
        } else {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Intent opened = Shadows.shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().visible().get();
        // Twenty rounds of 100 ms of looper time plus 100 ms of real sleep give background work
        // about two seconds to post its results to the screen.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        View screen = main.getWindow().getDecorView();
        // Laying out the window at 1080 by 1920 fixes the size that the bitmap below matches.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        print(screen);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/main-screen.png");
        // try-with-resources closes the stream even when compression throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    /**
     * Prints non-empty texts depth first in child order; a view that isn't VISIBLE is skipped
     * together with its whole subtree.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
