package c.x;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

/**
 * The app's shared helpers: its context and preferences, set by the Application at start-up, and
 * the small calls that the screens make.
 */
public class v {
    public static Context d_4;
    public static SharedPreferences a;
    /** Share callbacks waiting for a download to finish, keyed by the task's key. */
    public static WeakReference<SparseArray<Runnable>> g;

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    /** Reports a failed lookup with its code. */
    public static void a(int code, String message) {
        Log.w("TweetParser", "parse failed " + code + ": " + message);
    }

    /** Whether the package is installed. */
    public static boolean e(String packageName) {
        try {
            d_4.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The name of the process that this code runs in. */
    public static String c(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Opens the store page of the package. */
    public static void c(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            d_4.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
