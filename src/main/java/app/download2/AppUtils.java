package app.download2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import c.b.e.g_2;
import c.b.f.a0;
import c.x.v;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import app.update.f_2;
import app.update.k_2;
import app.download.StringCipher;
import app.download.data.db.LinkDao;
import app.download.data.model.HistoryRecord;

import d.d.a.i_2;
import d.d.a.o.p.c.m_2;

import i.d0;
import i.f0;
import i.g0;
import i.i0;
import i.j_2;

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
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    public static ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    public static volatile boolean fromGooglePlay = false;
    // Random interval between 5 and 10 minutes.
    public static final long adIntervalMillis = (long) (Math.random() * 5.0 * 1000.0 * 60.0 + 300000.0);

    public static String formatFileSize(long j) {
        return Formatter.formatFileSize(App.appContext, j);
    }

    public static void showMessageDialog(Activity activity, String str) {
        k_2.a_2 builder = new k_2.a_2(activity);
        if (builder.s != null) {
            throw new IllegalStateException(StringCipher.decode(""));
        }
        builder.k = str;
        builder.a(R.string.all_retry_later);
        builder.A = new k_2.j_2() {
            @Override
            public void a(k_2 dialog, f_2 action) {
                dialog.dismiss();
            }
        };
        if (activity.hasWindowFocus() || (!activity.isFinishing())) {
            builder.a();
        }
    }

    public static void showConfirmDialog(Activity activity, final Runnable runnable) {
        k_2.a_2 builder = new k_2.a_2(activity);
        builder.a(builder.a.getText(2131689554));
        builder.a(R.string.all_retry_later);
        builder.o = builder.a.getText(R.string.all_sure);
        builder.R_2 = true;
        builder.A = new k_2.j_2() {
            @Override
            public void a(k_2 dialog, f_2 action) {
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
        builder.B = new k_2.j_2() {
            @Override
            public void a(k_2 dialog, f_2 action) {
                dialog.dismiss();
            }
        };
        if (activity.hasWindowFocus() || (!activity.isFinishing())) {
            builder.a();
        }
    }


    public static d0 httpClient;

    public static d0 getHttpClient() {
        if (httpClient == null) {
            d0.b_2 builder = new d0.b_2();
            builder.a(60L, TimeUnit.SECONDS);
            builder.b = Proxy.NO_PROXY;
            builder.w = true;
            builder.b(60L, TimeUnit.SECONDS);
            builder.c(60L, TimeUnit.SECONDS);
            httpClient = new d0(builder);
        }
        return httpClient;
    }

    public static long getContentLength(String str) {
        j_2 call;
        try {
            d0 httpClient2 = getHttpClient();
            g0.a_2 requestBuilder = new g0.a_2();
            requestBuilder.a(str);
            call = httpClient2.a(requestBuilder.a());
            f0 execute = (f0) call;
            i0 response = execute.b();

            long contentLength = response.g.contentLength();
            response.close();
            return contentLength;
        } catch (Throwable th) {
            th.getMessage();
            return 0;
        }
    }


    public static void loadImage(String str, ImageView imageView, int placeId) {
        i_2 request = d.d.a.b_2.b(App.appContext).c();
        request.G = str;
        request.M = true;
        i_2 target = (i_2) ((i_2) ((i_2) request.c(m_2.c, new d.d.a.o.p.c.i_2())).b(placeId)).a(placeId);
        target.a(imageView);
    }

    public static void loadThumbnail(String str, ImageView imageView, int placeId) {
        i_2 request = d.d.a.b_2.b(App.appContext).c();
        request.G = str;
        request.M = true;
        if (d.d.a.s.f_2.A == null) {
            d.d.a.s.f_2 options = new d.d.a.s.f_2().c(m_2.b, new d.d.a.o.p.c.k_2());
            options.a();
            d.d.a.s.f_2.A = options;
        }
        i_2 target = (i_2) ((i_2) request.a(d.d.a.s.f_2.A).b(placeId)).a(placeId);
        target.a(imageView);
    }

    public static String getSaveDirectory() {
        if (Build.VERSION.SDK_INT >= 29) {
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

    public static int dpToPx(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(millis);
    }

    public static void showLongToast(final String str) {
        if (!TextUtils.isEmpty(str)) {
            final boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
            if (mainThread) {
                g.a.a.a.c_2.makeText(App.appContext, str, Toast.LENGTH_LONG).a.show();
            } else {
                d.o.a.e_2.b(new Runnable() {
                    @Override
                    public void run() {
                        g.a.a.a.c_2.makeText(App.appContext, str, Toast.LENGTH_LONG).a.show();
                    }
                });
            }
        }
    }


    public static void shareApp() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + App.appContext.getPackageName());
            Intent createChooser = Intent.createChooser(intent, App.appContext.getString(R.string.share_to));
            createChooser.addFlags(268435456);
            App.appContext.startActivity(createChooser);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    public static void showShortToast(final String str) {
        if (!TextUtils.isEmpty(str)) {
            final boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
            if (mainThread) {
                g.a.a.a.c_2.makeText(App.appContext, str, Toast.LENGTH_SHORT).a.show();
            } else {
                d.o.a.e_2.b(new Runnable() {
                    @Override
                    public void run() {
                        g.a.a.a.c_2.makeText(App.appContext, str, Toast.LENGTH_SHORT).a.show();
                    }
                });
            }
        }
    }

    public static void clearClipboard() {
        try {
            ((ClipboardManager) App.appContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("url", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getClipboardText() {
        String str = "";
        try {
            ClipboardManager clipboardManager = (ClipboardManager) App.appContext.getSystemService("clipboard");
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
                return text.toString().replaceAll("\n", str).replaceAll(" ", str);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return str;
    }

    public static void copyToClipboard(String str, String str2) {
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str2)) {
            try {
                ((ClipboardManager) App.appContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(str, str2));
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

    public static String buildFileName(String url, String mediaTitle) {
        String extensionName = "jpg";
        String fileName;
        if (TextUtils.isEmpty(mediaTitle)) {
            fileName = "Twitter";
        } else {
            fileName = mediaTitle;
        }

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
                String str3 = url.substring(0, url.indexOf("?"));
                extension = str3.substring(str3.lastIndexOf(".") + 1);
            }
        } catch (Throwable th) {
            th.getMessage();
            extension = "mp4";
        }
        if ("php".equals(extension)) {
            extension = extensionName;
        }

        StringBuilder sb = new StringBuilder();

        String nowDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(System.currentTimeMillis());
        String lastTime = App.configPreferences.getString("LastSetDate", "20191024");
        if (lastTime.compareTo(nowDate) < 0) {
            App.configPreferences.edit().putInt("FileLocation", 0).apply();
            App.configPreferences.edit().putString("LastSetDate", nowDate).apply();
        }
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
        App.configPreferences.edit().putInt("FileLocation", location).apply();
        if (new File(getSaveDirectory(), sb.toString()).exists()) {
            return buildFileName(url, fileName4);
        } else {
            return sb.toString();
        }

    }

    public static void showShortToastRes(int i) {
        showShortToast(App.appContext.getString(i));
    }

    public static void showLongToastRes(int i) {
        showLongToast(App.appContext.getString(i));
    }


    public static void openTwitter(final Activity activity) {
        try {
            Intent launchIntentForPackage = App.appContext.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(268435456);
                App.appContext.startActivity(launchIntentForPackage);
                return;
            }
            k_2.a_2 builder = new k_2.a_2(activity);
            builder.a(builder.a.getText(R.string.all_twitter_notfound));
            builder.a(R.string.all_retry_later);
            builder.R_2 = true;
            builder.A = new k_2.j_2() {
                @Override
                public void a(k_2 dialog, f_2 action) {
                    dialog.dismiss();
                }
            };
            if (activity.hasWindowFocus() || (!activity.isFinishing())) {
                builder.a();
            }
        } catch (Throwable th) {
            th.getMessage();
        }
    }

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

    public static void setDownloadCover(boolean flag) {
        App.configPreferences.edit().putBoolean("download_cover", flag).apply();
    }

    public static boolean isDownloadCover() {
        return App.configPreferences.getBoolean("download_cover", false);
    }

    public static boolean isQuickDownload() {
        return App.configPreferences.getBoolean("quickdownload", false);
    }


    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
    }

    // MIUI and Flyme use their own flags for dark status bar icons, set via reflection.
    public static void setStatusBarMode(Window window, boolean darkIcons, int color) {
        setStatusBarColor(window, color);
        boolean miui;
        try {
            Properties properties = new Properties();
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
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
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                    setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
                } catch (Exception e) {
                    return;
                }
                try {
                    setExtraFlags.invoke(window, darkIcons ? darkModeFlag : 0, darkModeFlag);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (darkIcons) {
                            window.getDecorView().setSystemUiVisibility(9216);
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
                        meizuFlagsField.setInt(attributes, darkIcons ? meizuFlags | darkFlag : ~darkFlag & meizuFlags);
                        window.setAttributes(attributes);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                View decorView = window.getDecorView();
                if (darkIcons) {
                    decorView.setSystemUiVisibility(9216);
                } else {
                    decorView.setSystemUiVisibility(1024);
                }
            }
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(App.appContext.getResources().getColor(color));
        }
    }

    public static boolean isTwitterUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.contains("twitter.com") || str.startsWith("https://t.co/");
    }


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

    public static void shareMedia(final boolean twitter, ArrayList<String> paths, String downloadUrl, final boolean isVideo, int index) {
        ArrayList arrayList;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(268435456);
            if (twitter && v.e("com.twitter.android")) {
                intent.setClassName("com.twitter.android", "com.twitter.composer.ComposerActivity");
            }
            arrayList = new ArrayList();

            if (Build.VERSION.SDK_INT >= 24) {
                for (String path2 : paths) {
                    Uri uri = ((FileProvider.b_2) FileProvider.a(App.appContext, App.appContext.getPackageName() + ".fileprovider")).a(new File(path2));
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
            createChooser.setFlags(268435456);
            App.appContext.startActivity(createChooser);
            if (!TextUtils.isEmpty(downloadUrl)) {
                copyToClipboard("TW_Copy", downloadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    public static void showPopupMenu(final Activity activity, View view, final HistoryRecord item, final Runnable runnable) {
        final a0 popupMenu = new a0(activity, view);
        new g_2(popupMenu.a).inflate(R.menu.item_link_history, popupMenu.b);


        popupMenu.d = new a0.b_2() {
            public boolean a(MenuItem menuItem) {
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
                    d.o.a.e_2.b().post(new Runnable() {
                        @Override
                        public void run() {
                            LinkDao.deleteByLink(item.url);
                        }
                    });
                }
                return false;
            }
        };

        popupMenu.c.d();

    }

    public static void trackInstallReferrer() {
        try {
            Context context = App.appContext;
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            final d.b.a.a.a_2 referrerClient = new d.b.a.a.b_2(context);


            referrerClient.a(new d.b.a.a.c_2() {
                public void a() {
                }

                public void a(int i) {
                    try {
                        if (i == 0) {
                            d.b.a.a.d_2 details = referrerClient.a();
                            if (TextUtils.isEmpty(details.a.getString("install_referrer")) || (details.a.getLong("install_begin_timestamp_seconds") == 0 && details.a.getLong("referrer_click_timestamp_seconds") == 0)) {
                                return;
                            }
                            fromGooglePlay = true;
                            App.configPreferences.edit().putBoolean("isGPInstall", true).apply();
                        }

                        d.b.a.a.b_2 clientImpl = (d.b.a.a.b_2) referrerClient;
                        clientImpl.a = 3;
                        if (clientImpl.d_4 != null) {
                            v.a("InstallReferrerClient", "Unbinding from service.");
                            clientImpl.b.unbindService(clientImpl.d_4);
                            clientImpl.d_4 = null;
                        }
                        clientImpl.c_4 = null;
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
