package com.solrorix.twitterdownloader;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import c.x.v;

import com.liulishuo.filedownloader.FileDownloader;

public class App extends Application {
    public static Context appContext;
    public static Context context;
    public static SharedPreferences configPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
        configPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        v.d_4 = appContext;
        v.a = configPreferences;
        FileDownloader.setup(appContext);
        AppCompatDelegate.setDefaultNightMode(isNightMode()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static boolean isNightMode() {
        return configPreferences.getBoolean("night_mode", false);
    }

    public static void setNightMode() {
        configPreferences.edit().putBoolean("night_mode", true).apply();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void setDayMode() {
        configPreferences.edit().putBoolean("night_mode", false).apply();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
