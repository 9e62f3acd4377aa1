/*
 * Shows the quick-start guide: four images under a toolbar whose back arrow closes the screen.
 * launch slides it in from the right, and the finish override slides it out to the right, so every
 * call to finish, including the toolbar's, gets the same exit animation.
 */
package com.solrorix.twitterdownloader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.pages.base.LoadingActivity;

import com.bumptech.glide.Glide;
import com.solrorix.twitterdownloader.App;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

/**
 * 快速开始页
 */
public class GuideActivity extends LoadingActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in_right, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideActivity.this.finish();
            }
        });
        // White arrow in night mode, otherwise the default arrow.
        toolbar.setNavigationIcon(App.isNightMode() ? R.drawable.ic_baseline_arrow_back_24_white : R.drawable.ic_baseline_arrow_back_24);
        ImageView guide1 = findViewById(R.id.guide1);
        // Glide is given the application context, so these loads follow the app's lifecycle rather
        // than this activity's and are not cancelled when the activity is destroyed.
        Glide.with(App.appContext).load(R.drawable.tw_guide_11).into(guide1);
        ImageView guide3 = findViewById(R.id.guide3);
        Glide.with(App.appContext).load(R.drawable.tw_guide_33).into(guide3);
        ImageView guide2 = findViewById(R.id.guide2);
        Glide.with(App.appContext).load(R.drawable.tw_guide_22).into(guide2);
        ImageView guide4 = findViewById(R.id.guide4);
        Glide.with(App.appContext).load(R.drawable.tw_guide_44).into(guide4);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the slide-out replaces the transition finish would otherwise
        // use.
        overridePendingTransition(0, R.anim.activity_out_right);
    }
}
