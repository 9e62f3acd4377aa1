/*
 * Mirrors each download's state into DownloadDao rows keyed by the task's linkUrl and drives its
 * notification. Every callback reads the DownloadTask from the download's tag. Progress and state
 * callbacks queue a row update on AppUtils.executor. completed counts finished parts through
 * taskState. On the last part it reports success, with an extra conversion step first for a single
 * gif item. Success hands off to CompletionRunnable on AppUtils.downloadExecutor.
 */
package app.notification;

import android.content.ContentValues;

import app.download.data.db.DownloadDao;
import app.download.data.model.DownloadTask;
import app.download2.AppUtils;

import com.umeng.analytics.MobclickAgent;
import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

public class DownloadListener extends FileDownloadNotificationListener {

    /**
     * A scratch row shared by all queued updates. Each runnable clears it before putting its
     * columns and writing.
     */
    public ContentValues values = new ContentValues();

    public DownloadListener(FileDownloadNotificationHelper helper) {
        super(helper);
    }

    /** The ongoing notification of a download, titled with the task's author. */
    @Override
    protected BaseNotificationItem create(BaseDownloadTask download) {
        // The cast assumes the download's tag is a DownloadTask. The placeholder argument is
        // passed as null.
        DownloadTask task = (DownloadTask) download.getTag();
        return new DownloadNotification(download.getId(), task.title, App.appContext.getString(R.string.downloading), null);
    }

    @Override
    public void completed(BaseDownloadTask download) {
        // The notification is removed first, whether or not this is the task's last part.
        destroyNotification(download);

        DownloadTask task = (DownloadTask) download.getTag();

        // taskState counts parts already completed. With progress 3, the first two calls raise
        // taskState to 1 and then 2. The third call sees 2 == 3 - 1 and reports success.
        if (task.taskState == task.progress - 1) {

            // Only a one-item task whose first note is a gif takes this path. notes.get(0) needs
            // at least one note.
            if (task.mediaCount == 1 && task.notes.get(0).isGif){
                String filePath = task.notes.get(0).url;

                // The downloaded mp4 is converted to a gif before success is reported
                e.b.c_2 mp4ToGif = new e.b.c_2(App.appContext,filePath);
                // For example, "/d/v.mp4" gives "/d/v.gif". replace changes every ".mp4" in the
                // path.
                String targetFilePath = filePath.replace(".mp4",".gif");
                // This runnable repoints the note at the gif path and then reports success. On
                // this path notifySuccess is not called directly.
                mp4ToGif.h = new Runnable() {
                    @Override
                    public void run() {
                        task.notes.get(0).url = filePath.replace(".mp4",".gif");
                        notifySuccess(task);
                    }
                };
                long duration = mp4ToGif.e;
                int width = mp4ToGif.f;
                int height = mp4ToGif.g;
                // A non-positive mp4ToGif.e throws out of completed before anything is started, so
                // success is not reported for this download.
                if (0L > duration) {
                    throw new RuntimeException("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u89c6\u9891\u65f6\u957f");
                }
                if (duration <= 0L) {
                    throw new RuntimeException("\u5f00\u59cb\u65f6\u95f4\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4");
                }
                new e.b.b_2(mp4ToGif, duration, 0L, 16, 15, width, height, targetFilePath).start();

            } else {
                notifySuccess(task);
            }
        } else {
            // The counter is raised on the callback thread, before the row write is queued. The
            // next completed call therefore sees the new value.
            task.taskState++;
            AppUtils.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Re-reads the tag inside the runnable and stores the counter as
                    // download_index.
                    DownloadTask task = (DownloadTask) download.getTag();
                    values.clear();
                    values.put("download_index", task.taskState);
                    DownloadDao.updateByDownloadId(values,task.linkUrl);
                }
            });
        }

    }

    /**
     * Logs an analytics event, then runs CompletionRunnable on downloadExecutor rather than on the
     * caller's thread.
     */
    public final void notifySuccess(DownloadTask task) {
        MobclickAgent.onEvent(App.appContext, "logDownlaodSuccess");
        AppUtils.downloadExecutor.execute(new CompletionRunnable(this, task));
    }

    @Override
    public void progress(BaseDownloadTask download, final int soFarBytes, final int totalBytes) {
        // super.progress refreshes the notification. The byte counts are captured as finals for
        // the queued write.
        super.progress(download,soFarBytes,totalBytes);

        AppUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                values.clear();
                int downloadSpeed = download.getSpeed();
                DownloadTask task = (DownloadTask) download.getTag();
                values.put("download_speed", downloadSpeed);
                values.put("download_status", download.getStatus());
                values.put("download_total", totalBytes);
                values.put("download_complete", soFarBytes);
                DownloadDao.updateByDownloadId(values,task.linkUrl);
            }
        });

    }

    @Override
    public void error(BaseDownloadTask download, Throwable e) {
        super.error(download, e);

        e.printStackTrace();
        // Unlike completed, error keeps the notification. It refreshes the row and shows a failure
        // toast.
        updateNotification(download);
        AppUtils.showLongToastRes(R.string.download_failed);
    }

    @Override
    public void warn(BaseDownloadTask download) {
        super.warn(download);
        updateNotification(download);
    }

    @Override
    public void pending(BaseDownloadTask download, int totalBytes, int totalBytes2) {
        super.pending(download, totalBytes, totalBytes2);
        updateNotification(download);
    }

    @Override
    public void started(BaseDownloadTask download) {
        super.started(download);
        updateNotification(download);
    }

    @Override
    public void paused(BaseDownloadTask download, int soFarBytes, int totalBytes) {
        super.paused(download, soFarBytes, totalBytes);
        updateNotification(download);
    }

    /**
     * Takes byte counts from the small-file getters when the executor runs, so the values reflect
     * the download at that moment, not at the callback.
     */
    public final void updateNotification(BaseDownloadTask download){

        AppUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                DownloadTask task = (DownloadTask) download.getTag();
                values.clear();
                values.put("download_speed", download.getSpeed());
                values.put("download_status", download.getStatus());
                values.put("download_total", download.getSmallFileTotalBytes());
                values.put("download_complete",  download.getSmallFileSoFarBytes());
                DownloadDao.updateByDownloadId(values,task.linkUrl);
            }
        });
    }
}
