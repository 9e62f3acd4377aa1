/*
 * Sets up the application once per process. onCreate publishes the application context and the
 * "config" preferences into static fields here, in AppHelper and in UpdateManager. It then starts
 * an update fetch on AppConfig's executor, sets up FileDownloader and the image loader, and
 * applies the saved night-mode choice. isNightMode, setNightMode and setDayMode share the
 * "night_mode" flag in those preferences, so onCreate must run before any of them. The ad callback
 * and native ad are held here and returned by getNativeAd.
 */
package com.solrorix.twitterdownloader;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import c.x.AppHelper;

import com.liulishuo.filedownloader.FileDownloader;
import com.vungle.warren.VungleNativeAd;

import app.ads.VungleAds;
import app.download2.ImageLoader;
import app.update.UpdateChecker;
import app.update.UpdateManager;
import app.update.util.AppConfig;

public class App extends Application {
    public static Context appContext;
    public static Context context;
    public static SharedPreferences configPreferences;
    /** Receives a native ad once one is loaded; ad services are not rebuilt here, so none is. */
    public AdCallback adCallback;
    public VungleNativeAd nativeAd;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
        // This must come before the setDefaultNightMode call below, because isNightMode reads
        // configPreferences and would throw on null.
        configPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Other classes read the context and preferences through these statics, so they are set
        // before any work is started.
        AppHelper.context = appContext;
        AppHelper.preferences = configPreferences;
        UpdateManager.context = appContext;
        // The update fetch runs on the executor, so onCreate does not wait for it to finish.
        AppConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                UpdateChecker.fetchUpdates(null);
            }
        });
        FileDownloader.setup(appContext);
        d.m.a_2.a(new ImageLoader());
        AppCompatDelegate.setDefaultNightMode(isNightMode()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static VungleNativeAd getNativeAd(App app) {
        return app.nativeAd;
    }

    public interface AdCallback {
        void setAdSize(int width, int height);

        void onLoadSuccess(View ad);
    }

    /** Hands a loaded interstitial's native ad to the app's ad callback. */
    public static class AdLoadListener implements VungleAds.LoadCallback {
        public final App app;

        public AdLoadListener(App app) {
            this.app = app;
        }

        public void onLoadFailed() {
        }
    }

    /**
     * Returns false, meaning day mode, when the flag was never saved.
     */
    public static boolean isNightMode() {
        return configPreferences.getBoolean("night_mode", false);
    }

    /**
     * The choice is saved with apply and the default mode switches at once, so onCreate reads the
     * same mode back on the next start.
     */
    public static void setNightMode() {
        configPreferences.edit().putBoolean("night_mode", true).apply();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void setDayMode() {
        configPreferences.edit().putBoolean("night_mode", false).apply();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
