/*
 * Service that, while started, keeps a ClipboardWatcher listening to clipboard changes and to
 * EventBus events, and can add one floating FloatView over other apps. onCreate registers the
 * watcher in both places. onDestroy undoes both registrations, cancels any parse in progress and
 * removes the floating view if it was shown. start and stop wrap startService and stopService, and
 * onBind returns null, so the service cannot be bound.
 */
package com.solrorix.twitterdownloader.floatview;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import app.clipboard.ClipboardWatcher;

import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.view.FloatView;

import org.greenrobot.eventbus.EventBus;

/**
 * Quick download: watches the clipboard for Twitter links and shows the floating button over other
 * apps while a copied link is handled.
 */
public class TWFloatViewService extends Service {
    public ClipboardManager clipboard;
    /**
     * Created in onCreate with the clipboard and this service, and used by onDestroy, so onCreate
     * must run first.
     */
    public ClipboardWatcher watcher;
    /**
     * Stays null until showFloatView first runs, and is null again after onDestroy.
     */
    public FloatView floatView;

    public static void start(Context context) {
        context.startService(new Intent(context, TWFloatViewService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, TWFloatViewService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        watcher = new ClipboardWatcher(clipboard, this);
        clipboard.addPrimaryClipChangedListener(watcher);
        EventBus.getDefault().register(watcher);
    }

    /** Shows the floating button at the screen's end edge, once. */
    public void showFloatView() {
        // Without this guard, a second call would add another view to the WindowManager.
        if (floatView != null) {
            return;
        }
        floatView = (FloatView) LayoutInflater.from(this).inflate(R.layout.layout_float_view, null);
        // Android O and later need TYPE_APPLICATION_OVERLAY to draw over other apps, while older
        // versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the app beneath, and
        // TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // END rather than RIGHT, so in right-to-left layouts the button sits on the left edge.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);
    }

    @Override
    public void onDestroy() {
        // Both registrations are removed before cancelParse, so no new clip or event can start a
        // parse after it is cancelled.
        clipboard.removePrimaryClipChangedListener(watcher);
        EventBus.getDefault().unregister(watcher);
        watcher.cancelParse();
        if (floatView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            // Cleared so the view is never removed twice.
            floatView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound, only started and stopped.
        return null;
    }
}
