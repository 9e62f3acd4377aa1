package app.update.util;

import android.os.Handler;

import com.solrorix.twitterdownloader.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.thread.UiHandler;
import app.download2.AppUtils;
import okhttp3.OkHttpClient;

/** What the promotion code runs on: its thread, the main thread, its HTTP client and prompt icon. */
public class AppConfig {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = UiHandler.getMainHandler();

    public static OkHttpClient requestClient() {
        return AppUtils.getHttpClient();
    }

    /** The icon of the toolbar's promotion prompt. */
    public static int pickResourceId() {
        return R.drawable.ad_animation_list;
    }
}
