package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.update.RatingStarsListener;

import c.x.AppHelper;

import com.solrorix.twitterdownloader.R;

/**
 * The rating prompt: five stars light up one after another, and its buttons open the app's store
 * page or a feedback mail. It is shown once.
 */
public class RatingActivity extends AppCompatActivity {
    /** The stars, in order. */
    public ImageView[] stars = new ImageView[5];
    /** The animation of each star. */
    public StarAnimation[] starAnimations = new StarAnimation[5];
    /** The star being lit. */
    public int currentStar;
    public String packageName;

    /**
     * Opens the prompt unless it was shown before, and says whether it opened it. The listener is
     * not used.
     */
    public static boolean showOnce(Context context, Object listener, String packageName) {
        SharedPreferences prefs = context.getSharedPreferences("rating", Context.MODE_PRIVATE);
        if (prefs.getBoolean("shown", false)) {
            return false;
        }
        prefs.edit().putBoolean("shown", true).apply();
        Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra("package", packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Shows the pointer and its hint, then runs the first step of the stars. */
    public static void showPointer(RatingActivity activity, ImageView pointer, ImageView hint, Runnable next) {
        pointer.setVisibility(View.VISIBLE);
        hint.setVisibility(View.VISIBLE);
        next.run();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        packageName = getIntent().getStringExtra("package");
        int[] starIds = {R.id.rating_star1, R.id.rating_star2, R.id.rating_star3, R.id.rating_star4, R.id.rating_star5};
        for (int index = 0; index < starIds.length; index++) {
            stars[index] = findViewById(starIds[index]);
            starAnimations[index] = new StarAnimation();
        }
        stars[0].getViewTreeObserver().addOnGlobalLayoutListener(new RatingStarsListener(this, stars[0],
                (ImageView) findViewById(R.id.rating_pointer), (ImageView) findViewById(R.id.rating_hint)));
        findViewById(R.id.rating_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.openStorePage(packageName);
                finish();
            }
        });
        findViewById(R.id.rating_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfig.accessToken));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.app_feedback));
                    startActivity(intent);
                } catch (Throwable e) {
                    e.getMessage();
                }
                finish();
            }
        });
    }

    /** Lights one star, then runs the next step. */
    public static class StarAnimation {
        public void light(final ImageView star, final Runnable next) {
            star.setImageResource(R.drawable.rating_star_on);
            star.setScaleX(1.3f);
            star.setScaleY(1.3f);
            star.animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction(next).start();
        }
    }
}
