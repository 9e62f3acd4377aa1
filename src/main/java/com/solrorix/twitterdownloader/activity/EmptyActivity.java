/*
 * Trampoline screen: it starts SettingActivity when the "isSetting" extra is true, otherwise
 * MainActivity, then finishes at once, so it never stays on the back stack. With "showAnim" set,
 * the default transition is replaced by the two no-anim resources.
 */
package com.solrorix.twitterdownloader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

/**
 * 中间页面，用于重新打开设置页或主页
 */
public class EmptyActivity extends AppCompatActivity {

    public static void launch(Activity activity, boolean showAnim, boolean isSetting) {
        Intent intent = new Intent(activity, EmptyActivity.class);
        intent.putExtra("showAnim", showAnim);
        intent.putExtra("isSetting", isSetting);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Both extras default to false, so a bare start opens MainActivity with the system
        // transition.
        boolean showAnim = getIntent().getBooleanExtra("showAnim", false);
        boolean isSetting = getIntent().getBooleanExtra("isSetting", false);
        Intent toIntent;
        if (isSetting) {
            toIntent = new Intent(EmptyActivity.this, SettingActivity.class);
        } else {
            toIntent = new Intent(EmptyActivity.this, MainActivity.class);
        }
        EmptyActivity.this.startActivity(toIntent);
        if (showAnim) {
            // Called right after startActivity, so it applies to the transition that call begins.
            EmptyActivity.this.overridePendingTransition(R.anim.activity_no_anim, R.anim.activity_no_anim2);
        }
        EmptyActivity.this.finish();
    }
}
