/*
 * Settings screen: shows the save directory and holds switches for dark mode and cover downloads,
 * plus feedback-email and privacy-page links. Toggling dark mode waits 150 ms, blocks recreate on
 * this instance, applies the mode, finishes, and opens EmptyActivity with isSetting true, which
 * starts a fresh SettingActivity. launch and the finish override give the slide-in and slide-out
 * from the right.
 */
package com.solrorix.twitterdownloader.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.config.AppConfig;
import app.download2.AppUtils;
import app.pages.base.LoadingActivity;

import com.solrorix.twitterdownloader.App;

import tv.danmaku.ijk.media.exo.R;

/**
 * 设置页
 */
public class SettingActivity extends LoadingActivity {

    //是否允许Recreate页面
    public boolean canRecreate = true;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in_right, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canRecreate = true;
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        toolbar.setNavigationIcon(App.isNightMode() ? R.drawable.ic_baseline_arrow_back_24_white : R.drawable.ic_baseline_arrow_back_24);

        TextView directoryLocation = findViewById(R.id.directoryLocation);
        directoryLocation.setText(AppUtils.getSaveDirectory());

        SwitchCompat switchBtn = findViewById(R.id.switch_dark_mode);
        switchBtn.setChecked(App.isNightMode());
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The mode change runs 150 ms after the toggle, posted through the switch view
                // rather than run inside the change callback.
                switchBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the mode change, so any recreate call on this instance is
                        // ignored and the screen is rebuilt only by the new instance that
                        // EmptyActivity starts.
                        canRecreate = false;
                        if (!isChecked) {
                            App.setDayMode();
                        } else {
                            App.setNightMode();
                        }
                        SettingActivity.this.finish();
                        // Called after finish; showAnim true makes EmptyActivity swap in its
                        // no-anim transition.
                        EmptyActivity.launch(SettingActivity.this, true, true);
                    }
                }, 150);
            }
        });

        SwitchCompat switchDownloadCover = findViewById(R.id.switch_download_cover);
        switchDownloadCover.setChecked(AppUtils.isDownloadCover());
        switchDownloadCover.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the stored flag changes here; the screen stays as it is.
                AppUtils.setDownloadCover(isChecked);
            }
        });

        //反馈
        findViewById(R.id.txt_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmailComposer(SettingActivity.this);
            }
        });

        //隐私政策
        findViewById(R.id.txt_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent action = new Intent();
                    action.setAction(Intent.ACTION_VIEW);
                    action.setData(Uri.parse("https://app.example/privacy-policy.html"));
                    // With no app to handle ACTION_VIEW, startActivity throws; the catch keeps the
                    // screen open.
                    SettingActivity.this.startActivity(action);
                } catch (Throwable e) {
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_out_right);
    }

    @Override
    public void recreate() {
        // Unlike the static flag in MainActivity, this one belongs to the instance.
        if (canRecreate) {
            super.recreate();
        }
    }

    /**
     * Static wrapper that forwards to composeFeedbackEmail on the given activity.
     */
    public static void openEmailComposer(SettingActivity activity) {
        activity.composeFeedbackEmail();
    }

    public final void composeFeedbackEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + AppConfig.accessToken)); // only email apps should handle this
            // The subject is the app name, a space, then the feedback string.
            intent.putExtra(Intent.EXTRA_SUBJECT, App.appContext.getString(R.string.app_name) + " " + App.appContext.getString(R.string.app_feedback));
            // If no app handles the mailto intent, the thrown exception is caught and nothing is
            // shown.
            startActivity(intent);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
