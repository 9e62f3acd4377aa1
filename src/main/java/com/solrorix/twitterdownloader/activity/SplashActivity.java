/*
 * Launch screen. Every start preloads several ad formats and calls MediaSaver.save, then the
 * "splash" preference, true by default, selects the path. On the first run the flag is cleared at
 * once, the install referrer is tracked, and a welcome layout waits for the Next button and shows
 * a tappable privacy link. On later runs a second layout shows and MainActivity opens after 1000
 * ms. Both paths finish this activity with a slide-down exit.
 */
package com.solrorix.twitterdownloader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.VungleAds;
import app.download2.AppUtils;
import app.saver.MediaSaver;
import app.common.thread.UiHandler;

import com.solrorix.twitterdownloader.App;

import twittervideodownloader.savetwittergif.twittervideosaver.twitterdownload.R;

/**
 * 闪屏页，首次启动时显示欢迎页和隐私政策链接
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ad loading errors are printed and ignored, so the splash always continues.
        try {
            AdManager.loadBanner("YOUR_PLACEMENT_ID_1");
            AdManager.loadNative("YOUR_PLACEMENT_ID_2");
            AdManager.loadInterstitial("YOUR_PLACEMENT_ID_3");
            AdManager.loadAppOpen("YOUR_PLACEMENT_ID_4");
            VungleAds.loadInterstitial(VungleAds.interstitialPlacementId, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        MediaSaver.save(SplashActivity.this, 102);

        if (App.configPreferences.getBoolean("splash", true)) {
            // Cleared before the welcome layout shows, so even leaving from here skips the welcome
            // on the next start.
            App.configPreferences.edit().putBoolean("splash", false).apply();
            AppUtils.trackInstallReferrer();
            setContentView(R.layout.activity_splash);

            findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                    // After finish, so the slide-down replaces the fade that finish requests.
                    SplashActivity.this.overridePendingTransition(0, R.anim.activity_out_bot);
                }
            });

            try {
                SpannableStringBuilder style = new SpannableStringBuilder(App.appContext.getString(R.string.text_read_the_t_and_c));
                ClickableSpan url = new ClickableSpan() {
                    public void onClick(View arg0) {
                        try {
                            Intent action = new Intent();
                            action.setAction(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://app.example/privacy-policy.html"));
                            SplashActivity.this.startActivity(action);
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                    }

                    // Draws the link in the tab colour with an underline.
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(SplashActivity.this.getResources().getColor(R.color.tab_color));
                        ds.setUnderlineText(true);
                    }
                };
                // The span runs over the whole string, from index 0 to its length, so a tap
                // anywhere on the text opens the page.
                style.setSpan(url, 0, App.appContext.getString(R.string.text_read_the_t_and_c).length(), 33);
                TextView tv = findViewById(R.id.txtPrivacy);
                // Highlight colour 0 is transparent, so a tap does not tint the text background.
                tv.setHighlightColor(0);
                tv.setText(style);
                // LinkMovementMethod routes taps to the ClickableSpan; without it onClick never
                // fires.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Throwable e) {
                e.getMessage();
            }
        } else {
            setContentView(R.layout.activity_splash_2);
            // Returning users skip the welcome, and MainActivity opens after 1000 ms.
            UiHandler.runDelayed(SplashActivity.this, new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                    // After finish, so the slide-down replaces the fade that finish requests.
                    SplashActivity.this.overridePendingTransition(0, R.anim.activity_out_bot);
                }
            }, 1000L);
        }
    }

    @Override
    public void finish() {
        // Requests a fade for every finish; the two paths above replace it with the slide-down.
        overridePendingTransition(0, R.anim.activity_fade);
        super.finish();
    }
}
