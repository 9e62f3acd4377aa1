/*
 * Static helpers used across the app's screens and download flow. They cover UI feedback (dialogs,
 * toasts, status bar styling, the keyboard, a popup menu), clipboard reads and writes, naming and
 * placing downloaded files, sharing through the system chooser, a lazily built OkHttp client, ad
 * timing and install-referrer tracking. Persistent state such as the file counter, the ad
 * timestamp and several flags lives in App.configPreferences; the rest sits in static fields here.
 * showMessageDialog and the toast helpers check the main looper and repost through UiHandler when
 * called from another thread. shareMedia and getClipboardText cooperate through the clipboard
 * label TW_Copy.
 */
package app.download2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.widget.PopupMenu;

import c.x.AppHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import app.common.thread.UiHandler;
import app.download.data.db.LinkDao;
import app.download.data.model.HistoryRecord;

import me.drakeet.support.toast.ToastCompat;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Three separate single-thread executors: tasks submitted to one of them run one at a time in
     * submission order, independently of the other two.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    public static ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    /**
     * Written from trackInstallReferrer's listener; volatile makes the new value visible to code
     * reading it on other threads.
     */
    public static volatile boolean fromGooglePlay = false;
    // Random interval between 5 and 10 minutes.
    public static final long adIntervalMillis = (long) (Math.random() * 5.0 * 1000.0 * 60.0 + 300000.0);

    /**
     * Uses the platform Formatter with the app context, so the units and decimal separator follow
     * the device locale.
     */
    public static String formatFileSize(long j) {
        return Formatter.formatFileSize(App.appContext, j);
    }

    public static void showMessageDialog(final Activity activity, final String str) {
        // Off the main thread the call reposts itself through UiHandler and returns, so the
        // builder code below runs only on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            UiHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    showMessageDialog(activity, str);
                }
            });
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(str);
        builder.positiveText(R.string.all_retry_later);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                dialog.dismiss();
            }
        });
        // The dialog is shown when the activity has window focus or is not finishing; otherwise it
        // is dropped without notice.
        if (activity.hasWindowFocus() || (!activity.isFinishing())) {
            builder.show();
        }
    }

    /**
     * Only the positive button runs the callback, after dismissing the dialog; the negative button
     * and a cancel by back press or outside touch just close it. A null runnable is allowed.
     */
    public static void showConfirmDialog(Activity activity, final Runnable runnable) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.content(activity.getText(R.string.delete_confirm));
        builder.positiveText(R.string.all_retry_later);
        builder.negativeText(activity.getText(R.string.all_sure));
        builder.cancelable(true);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                dialog.dismiss();
            }
        });
        if (activity.hasWindowFocus() || (!activity.isFinishing())) {
            builder.show();
        }
    }


    public static OkHttpClient httpClient;

    /**
     * Built on the first call and cached in httpClient, so later calls return the same client.
     * Proxy.NO_PROXY makes connections go direct whatever system proxy is set, timeouts are 60
     * seconds each, and retryOnConnectionFailure lets OkHttp retry after certain connection
     * failures.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.proxy(Proxy.NO_PROXY);
            builder.retryOnConnectionFailure(true);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Sends a blocking GET and returns the body's declared length, so it must run off the main
     * thread, where Android rejects network I/O. OkHttp reports -1 when the length is unknown, and
     * any exception, a malformed URL included, yields 0. The body is closed without being read.
     */
    public static long getContentLength(String str) {
        Call call;
        try {
            OkHttpClient httpClient2 = getHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(str);
            call = httpClient2.newCall(requestBuilder.build());
            Response response = call.execute();

            long contentLength = response.body().contentLength();
            response.close();
            return contentLength;
        } catch (Throwable th) {
            th.getMessage();
            return 0;
        }
    }


    /**
     * Requests are tied to the application context, so no activity's lifecycle cancels them;
     * placeId serves as both the placeholder and the error image.
     */
    public static void loadImage(String str, ImageView imageView, int placeId) {
        Glide.with(App.appContext).load(str).centerCrop().error(placeId).placeholder(placeId).into(imageView);
    }

    public static void loadThumbnail(String str, ImageView imageView, int placeId) {
        Glide.with(App.appContext).load(str).apply(RequestOptions.circleCropTransform())
                .error(placeId).placeholder(placeId).into(imageView);
    }

    /**
     * From Android 10 files go in the app-specific external directory, which needs no storage
     * permission; older versions use a folder at the root of external storage.
     */
    public static String getSaveDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return App.appContext.getExternalFilesDir("TwitterSaver").getPath();
        } else {
            return Environment.getExternalStorageDirectory() + File.separator + "TwitterSaver";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 3dp give 4.5 +
     * 0.5 = 5 px.
     */
    public static int dpToPx(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    /**
     * Output follows the default locale; a fresh formatter per call means no SimpleDateFormat
     * instance is shared between threads.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(millis);
    }

    public static void showLongToast(final String str) {
        // Null or empty text shows nothing. From a worker thread the toast is posted to the main
        // thread through UiHandler.
        if (!TextUtils.isEmpty(str)) {
            final boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
            if (mainThread) {
                ToastCompat.makeText(App.appContext, str, Toast.LENGTH_LONG).show();
            } else {
                UiHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastCompat.makeText(App.appContext, str, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }


    /**
     * The store link is built from the app's own package name. FLAG_ACTIVITY_NEW_TASK is needed
     * because the chooser starts from the application context rather than an activity. Failures
     * are only logged.
     */
    public static void shareApp() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + App.appContext.getPackageName());
            Intent createChooser = Intent.createChooser(intent, App.appContext.getString(R.string.share_to));
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(createChooser);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Same flow as showLongToast, with Toast.LENGTH_SHORT.
     */
    public static void showShortToast(final String str) {
        if (!TextUtils.isEmpty(str)) {
            final boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
            if (mainThread) {
                ToastCompat.makeText(App.appContext, str, Toast.LENGTH_SHORT).show();
            } else {
                UiHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastCompat.makeText(App.appContext, str, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Replaces the primary clip with an empty plain-text clip labelled url, so later reads find no
     * text.
     */
    public static void clearClipboard() {
        try {
            ((ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when there is no primary clip, when its text is null, or when its
     * label is TW_Copy, the label shareMedia gives to links the app copies itself. Otherwise it
     * returns the first item's text with every newline and space removed.
     */
    public static String getClipboardText() {
        String str = "";
        try {
            ClipboardManager clipboardManager = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip == null) {
                    return str;
                }
                if (clipboardManager.getPrimaryClipDescription() != null) {
                    CharSequence label = clipboardManager.getPrimaryClipDescription().getLabel();
                    if (label != null && "TW_Copy".equals(label.toString())) {
                        return str;
                    }
                }
                CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                if (text == null) {
                    return str;
                }
                // replaceAll takes regular expressions, but both patterns are literal here: "a
                // b\nc" becomes "abc", so a link split across lines comes back as one string.
                return text.toString().replaceAll("\n", str).replaceAll(" ", str);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return str;
    }

    /**
     * str is the clip label and str2 the copied text. Nothing is copied or shown when str2 is
     * empty. After a successful copy, a short toast shows the text followed by the download_copied
     * string.
     */
    public static void copyToClipboard(String str, String str2) {
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str2)) {
            try {
                ((ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(str, str2));
                StringBuilder sb = new StringBuilder();
                sb.append(str2);
                sb.append(" ");
                sb.append(App.appContext.getString(R.string.download_copied));
                showShortToast(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a file name of the form title_yyyyMMdd_counter.extension that does not yet exist in
     * the save directory. The title falls back to Twitter, and characters unsafe in file names are
     * replaced or dropped. The counter is kept in preferences under FileLocation and restarts each
     * new day.
     */
    public static String buildFileName(String url, String mediaTitle) {
        String extensionName = "jpg";
        String fileName;
        if (TextUtils.isEmpty(mediaTitle)) {
            fileName = "Twitter";
        } else {
            fileName = mediaTitle;
        }

        // Quotes and apostrophes are dropped and the other listed characters become '-': "My:
        // clip?" becomes "My--clip-".
        String fileName2 = fileName.replace("?", "-").replace("*", "-").replace("$", "-").replace("&", "-");
        String fileName3 = fileName2.replace("\"", "").replace("/", "-").replace(":", "-").replace(" ", "-");
        String fileName4 = fileName3.replace("<", "-").replace(">", "-").replace("|", "-").replace("'", "");
        String extension;
        try {
            if (TextUtils.isEmpty(url)) {
                extension = "";
            } else if (url.contains(".mp4")) {
                extension = "mp4";
            } else if (url.contains(".jpg")) {
                extension = "jpg";
            } else {
                // The last path segment, without the query, gives the extension; none gives jpg.
                String str3 = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
                str3 = str3.substring(str3.lastIndexOf("/") + 1);
                extension = str3.contains(".") ? str3.substring(str3.lastIndexOf(".") + 1) : extensionName;
            }
        } catch (Throwable th) {
            th.getMessage();
            // Any failure while parsing the URL falls back to mp4.
            extension = "mp4";
        }
        // A php script URL gives no media extension, so jpg is used instead.
        if ("php".equals(extension)) {
            extension = extensionName;
        }

        StringBuilder sb = new StringBuilder();

        String nowDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis());
        String lastTime = App.configPreferences.getString("LastSetDate", "20191024");
        // Dates compare as yyyyMMdd strings, where text order matches calendar order. On the first
        // call of a new day the counter resets to 0 and today's date is stored.
        if (lastTime.compareTo(nowDate) < 0) {
            App.configPreferences.edit().putInt("FileLocation", 0).apply();
            App.configPreferences.edit().putString("LastSetDate", nowDate).apply();
        }
        // The new number is one past the stored one: a stored 2 with the earlier example gives
        // My--clip-_<yyyyMMdd>_3.png.
        int location = App.configPreferences.getInt("FileLocation", 0) + 1;
        if (!TextUtils.isEmpty(fileName4)) {
            sb.append(fileName4);
            sb.append("_");
        }
        sb.append(nowDate);
        sb.append("_");
        sb.append(location);
        sb.append(".");
        sb.append(extension);
        // The counter is saved even when the name turns out to be taken, which is what moves the
        // retry below to the next number.
        App.configPreferences.edit().putInt("FileLocation", location).apply();
        // If the file exists, the method recurses with the sanitized title; each attempt advances
        // the stored counter by one until a free name is found.
        if (new File(getSaveDirectory(), sb.toString()).exists()) {
            return buildFileName(url, fileName4);
        } else {
            return sb.toString();
        }

    }

    /**
     * Resolves the string resource with the app context and delegates, so an empty resource shows
     * nothing.
     */
    public static void showShortToastRes(int i) {
        showShortToast(App.appContext.getString(i));
    }

    public static void showLongToastRes(int i) {
        showLongToast(App.appContext.getString(i));
    }


    /**
     * Starts the launcher activity of com.twitter.android when the package manager returns one.
     * Otherwise it shows a dialog with all_twitter_notfound. Any exception is swallowed.
     */
    public static void openTwitter(final Activity activity) {
        try {
            Intent launchIntentForPackage = App.appContext.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(launchIntentForPackage);
                return;
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.content(activity.getText(R.string.all_twitter_notfound));
            builder.positiveText(R.string.all_retry_later);
            builder.cancelable(true);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction action) {
                    dialog.dismiss();
                }
            });
            if (activity.hasWindowFocus() || (!activity.isFinishing())) {
                builder.show();
            }
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    /**
     * The first call only records the current time in ad_time and returns false. Later calls
     * return true once at least adIntervalMillis have passed since that time, and abs also counts
     * a clock set backwards. Example: with an interval of 450000 ms and a time stored 500000 ms
     * ago, the result is true. ad_time is not rewritten here, so true is returned on every later
     * call until other code stores a new time.
     */
    public static boolean shouldShowAd() {
        if (App.configPreferences.getLong("ad_time", 0) == 0) {
            App.configPreferences.edit().putLong("ad_time", System.currentTimeMillis()).apply();
            return false;
        }

        if (Math.abs(System.currentTimeMillis() - App.configPreferences.getLong("ad_time", 0)) >= adIntervalMillis) {
            return true;
        }
        return false;
    }

    /**
     * Stored under download_cover; isDownloadCover reads it back with false as the default.
     */
    public static void setDownloadCover(boolean flag) {
        App.configPreferences.edit().putBoolean("download_cover", flag).apply();
    }

    public static boolean isDownloadCover() {
        return App.configPreferences.getBoolean("download_cover", false);
    }

    /**
     * Reads the quickdownload flag; the result is false when the flag was never written.
     */
    public static boolean isQuickDownload() {
        return App.configPreferences.getBoolean("quickdownload", false);
    }


    /**
     * From Lollipop on, content is laid out behind a transparent status bar, and LAYOUT_STABLE
     * keeps the insets steady when the bars change. Older versions are left unchanged.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // MIUI and Flyme use their own flags for dark status bar icons, set via reflection.
    public static void setStatusBarMode(Window window, boolean darkIcons, int color) {
        // The color is applied on every device first, before the icon style is chosen.
        setStatusBarColor(window, color);
        boolean miui;
        // Vendor detection reads the system build.prop: any of the three properties marks a match,
        // and a read failure counts as no match. try-with-resources closes the stream.
        try (FileInputStream buildProp = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            Properties properties = new Properties();
            properties.load(buildProp);
            miui = properties.getProperty("ro.miui.ui.version.code", null) != null
                    || properties.getProperty("ro.miui.ui.version.name", null) != null
                    || properties.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            miui = false;
        }
        if (miui) {
            if (window != null) {
                Class windowClass = window.getClass();
                int darkModeFlag;
                Method setExtraFlags;
                try {
                    // If the class, the field or the method cannot be found, the method returns
                    // without changing the icon style.
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
                } catch (Exception e) {
                    return;
                }
                try {
                    // setExtraFlags takes a value and a mask: passing the flag as the value turns
                    // dark icons on, passing 0 turns them off, and the mask limits the change to
                    // that one bit.
                    setExtraFlags.invoke(window, darkIcons ? darkModeFlag : 0, darkModeFlag);
                    // On Marshmallow and later the standard light-status-bar flag is set too; the
                    // false branch clears all system UI flags, layout fullscreen included.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (darkIcons) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            window.getDecorView().setSystemUiVisibility(0);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            boolean meizu = false;
            try {
                // getMethod throws when Build has no hasSmartBar method, which leaves meizu false;
                // if the method exists, the reflection path below is used.
                if (Build.class.getMethod("hasSmartBar") != null) {
                    meizu = true;
                }
            } catch (Exception ignored) {
            }
            if (meizu) {
                if (window != null) {
                    try {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        Field darkFlagField = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkFlagField.setAccessible(true);
                        meizuFlagsField.setAccessible(true);
                        int darkFlag = darkFlagField.getInt(null);
                        int meizuFlags = meizuFlagsField.getInt(attributes);
                        // Sets or clears only the dark-icon bit and keeps the other bits: with
                        // flags 0b0101 and bit 0b0010, true gives 0b0111 and false keeps 0b0101.
                        meizuFlagsField.setInt(attributes, darkIcons ? meizuFlags | darkFlag : ~darkFlag & meizuFlags);
                        // The changed LayoutParams take effect only once they are set back on the
                        // window.
                        window.setAttributes(attributes);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // On the generic path SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons, and
                // both branches keep layout fullscreen.
                View decorView = window.getDecorView();
                if (darkIcons) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }
    }

    /**
     * color is a color resource id resolved through the app's resources, not an ARGB value. Below
     * Lollipop nothing happens.
     */
    public static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(App.appContext.getResources().getColor(color));
        }
    }

    public static boolean isTwitterUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.contains("twitter.com") || str.startsWith("https://t.co/");
    }


    /**
     * Collects each #tag up to the next whitespace, each with a leading space: "Hi #cat #dog!"
     * gives " #cat #dog!". Empty input or text without tags gives an empty string.
     */
    public static String extractHashtags(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        Matcher matcher = Pattern.compile("#(\\S+)").matcher(title);
        while (matcher.find()) {
            stringBuffer.append(" #" + matcher.group(1));
        }
        return stringBuffer.toString();
    }

    /**
     * Shares one file, paths[index], through the system chooser, aimed at the com.twitter.android
     * composer when twitter is true and that package is installed. An index outside paths throws;
     * the exception is caught and nothing is shared.
     */
    public static void shareMedia(final boolean twitter, ArrayList<String> paths, String downloadUrl, final boolean isVideo, int index) {
        ArrayList arrayList;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (twitter && AppHelper.isInstalled("com.twitter.android")) {
                intent.setClassName("com.twitter.android", "com.twitter.composer.ComposerActivity");
            }
            arrayList = new ArrayList();

            // From Nougat on, file URIs may not leave the app, so content URIs come from a
            // FileProvider whose authority is the package name plus .fileprovider; the manifest
            // must declare a provider with that authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                for (String path2 : paths) {
                    Uri uri = FileProvider.getUriForFile(App.appContext, App.appContext.getPackageName() + ".fileprovider", new File(path2));
                    arrayList.add(uri);
                }
            } else {
                for (String path3 : paths) {
                    Uri uri = Uri.fromFile(new File(path3));
                    arrayList.add(uri);
                }
            }
            intent.putExtra("android.intent.extra.STREAM", (Parcelable) arrayList.get(index));
            intent.setType(isVideo ? "video/*" : "image/*");
            Intent createChooser = Intent.createChooser(intent, App.appContext.getString(R.string.share_to));
            createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(createChooser);
            // The download URL is copied after the chooser starts, under the label that
            // getClipboardText skips.
            if (!TextUtils.isEmpty(downloadUrl)) {
                copyToClipboard("TW_Copy", downloadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the focused view. A null activity or no focused view does
     * nothing, and errors are ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            try {
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    /**
     * Actions use item.url; the delete action only runs the caller's runnable, which may be null.
     */
    public static void showPopupMenu(final Activity activity, View view, final HistoryRecord item, final Runnable runnable) {
        final PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.inflate(R.menu.item_link_history);


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId != R.id.action_copy_link) {
                    if (itemId != R.id.action_link_delete) {
                        if (itemId == R.id.action_share_link) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, item.url);
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
                        }
                    } else if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    UiHandler.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            LinkDao.deleteByLink(item.url);
                        }
                    });
                }
                // Returning false reports the click as not consumed to PopupMenu.
                return false;
            }
        });

        popupMenu.show();

    }

    /**
     * Connects to the Play install-referrer service; the result arrives later in the listener, and
     * any setup error is only logged.
     */
    public static void trackInstallReferrer() {
        try {
            Context context = App.appContext;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();


            referrerClient.startConnection(new InstallReferrerStateListener() {
                public void onInstallReferrerServiceDisconnected() {
                }

                public void onInstallReferrerSetupFinished(int i) {
                    try {
                        // Response code 0 is InstallReferrerResponse.OK; any other code goes
                        // straight to closing the connection.
                        if (i == 0) {
                            ReferrerDetails details = referrerClient.getInstallReferrer();
                            // The install counts as coming from Google Play only when a referrer
                            // string exists and the click or install-begin timestamp is non-zero.
                            // In that case the in-memory flag and the isGPInstall preference are
                            // both set.
                            if (TextUtils.isEmpty(details.getInstallReferrer()) || (details.getInstallBeginTimestampSeconds() == 0 && details.getReferrerClickTimestampSeconds() == 0)) {
                                referrerClient.endConnection();
                                return;
                            }
                            fromGooglePlay = true;
                            App.configPreferences.edit().putBoolean("isGPInstall", true).apply();
                        }

                        referrerClient.endConnection();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
