package c.x;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.text.TextUtils;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.solrorix.twitterdownloader.R;
import com.solrorix.twitterdownloader.bean.TWDownloadNote;
import com.solrorix.twitterdownloader.bean.TWInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.data.db.DownloadDao;
import app.download.data.model.DownloadTask;
import app.download2.AppUtils;
import app.main.download.event.StartDownloadEvent;
import app.notification.DownloadListener;
import app.download.StringCipher;

/**
 * The app's shared helpers: its context and preferences, set by the Application at start-up, and
 * the small calls that the screens make.
 */
public class AppHelper {
    public static Context context;
    public static SharedPreferences preferences;
    /** Share callbacks waiting for a download to finish, keyed by the task's key. */
    public static WeakReference<SparseArray<Runnable>> shareCallbacks;
    /** The listener of each running task, by the task's key; pausing it pauses the task's files. */
    public static final Map<String, DownloadListener> running = new ConcurrentHashMap<>();

    /** Reports a failed lookup with its code. */
    public static void reportParseError(int code, String message) {
        Log.w("TweetParser", "parse failed " + code + ": " + message);
    }

    /** How many times one app is promoted at most. */
    public static int maxPromotions() {
        return 3;
    }

    /** Stores how many times the app was promoted, under the key that UpdateManager reads. */
    public static void setPromotedCount(String packageName, int count) {
        preferences.edit().putInt(packageName + StringCipher.decryptText(""), count).apply();
    }

    /** Whether the package is installed. */
    public static boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The name of the process that this code runs in. */
    public static String processName(Context context) {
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
    public static void openStorePage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** Downloads every media of the tweet as one task: a video's first variant, else its image. */
    public static void downloadAll(TWInfoBean info) {
        DownloadTask task = newTask(info);
        for (TWInfoBean.MediaInfo media : info.mediaList) {
            String url = media.variants != null && !media.variants.isEmpty() ? media.variants.get(0).url : media.url;
            if (!TextUtils.isEmpty(url)) {
                task.notes.add(newNote(info, media, url, false));
            }
        }
        if (task.notes.isEmpty()) {
            AppUtils.showLongToastRes(R.string.url_wx_error);
            return;
        }
        task.linkUrl = String.valueOf(task.notes.get(0).path.hashCode());
        start(task);
    }

    /** Downloads the chosen variant of the tweet's first media; the GIF row is converted after. */
    public static void downloadVariant(TWInfoBean info, TWInfoBean.MediaInfo.Variant variant) {
        DownloadTask task = newTask(info);
        task.notes.add(newNote(info, info.mediaList.get(0), variant.url, "GIF".equals(variant.contentType)));
        task.linkUrl = String.valueOf(variant.url.hashCode());
        start(task);
    }

    /**
     * A task row as DownloadDao stores it: the key in linkUrl, the link in errorMessage, the tweet's
     * type in mediaCount, the one task that finishes the link in mediaType, the author's name,
     * avatar and screen name, the text in thumbnailUrl and the cover in fileName. taskState is the
     * index of the file being downloaded and progress the count of files.
     */
    static DownloadTask newTask(TWInfoBean info) {
        DownloadTask task = new DownloadTask();
        task.errorMessage = info.sourceUrl;
        task.mediaCount = info.mediaCount;
        task.mediaType = 1;
        task.title = info.title;
        task.author = info.author;
        task.description = info.coverUrl;
        task.thumbnailUrl = info.content;
        task.fileName = info.mediaList.get(0).url;
        task.priority = 1;
        task.notes = new ArrayList<>();
        return task;
    }

    /** A file of a task: saved at url (the path its readers open), downloaded from path. */
    static TWDownloadNote newNote(TWInfoBean info, TWInfoBean.MediaInfo media, String url, boolean gif) {
        TWDownloadNote note = new TWDownloadNote();
        note.path = url;
        note.name = AppUtils.buildFileName(url, info.title);
        note.url = new File(AppUtils.getSaveDirectory(), note.name).getPath();
        note.type = media.mediaType;
        note.status = media.mediaType;
        note.isGif = gif;
        return note;
    }

    static void start(DownloadTask task) {
        task.progress = task.notes.size();
        if (!DownloadDao.insertIfAbsent(task)) {
            AppUtils.showLongToastRes(R.string.download_had_finished);
            return;
        }
        download(task);
    }

    /** Queues the task's files from its current index on, one after another. */
    static void download(DownloadTask task) {
        DownloadListener listener = new DownloadListener(new FileDownloadNotificationHelper());
        running.put(task.linkUrl, listener);
        List<BaseDownloadTask> files = new ArrayList<>();
        for (int i = task.taskState; i < task.notes.size(); i++) {
            TWDownloadNote note = task.notes.get(i);
            files.add(FileDownloader.getImpl().create(note.path).setPath(note.url).setTag(task));
        }
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
        queue.downloadSequentially(files);
        queue.start();
        EventBus.getDefault().post(new StartDownloadEvent());
    }

    /** Pauses the task. */
    public static void pause(DownloadTask task) {
        DownloadListener listener = running.remove(task.linkUrl);
        if (listener != null) {
            FileDownloader.getImpl().pause(listener);
        }
    }

    /** Resumes a task read back from its row, where download_index holds the file index. */
    public static void resume(DownloadTask task) {
        task.taskState = task.status;
        download(task);
    }

    /** Removes a paused task's row. */
    public static void delete(DownloadTask task) {
        running.remove(task.linkUrl);
        DownloadDao.deleteByDownloadId(task.linkUrl);
    }
}
