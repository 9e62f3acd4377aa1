/*
 * Builds an ongoing download notification that opens MainActivity when tapped. On Android O and
 * later it first creates a channel. It reposts itself with the current progress on each show call.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import c.x.AppHelper;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.activity.MainActivity;

public class DownloadNotification extends BaseNotificationItem {

    public PendingIntent contentIntent;
    public NotificationCompat.Builder notification;

    public DownloadNotification(int id, String title, String content, NotificationPlaceholder placeholder) {
        super(id, title, content);

        Intent intent = new Intent(App.appContext, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every instance share one PendingIntent to
        // MainActivity.
        contentIntent = PendingIntent.getActivity(App.appContext,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The id "555" must match the id passed to the builder below.
            NotificationChannel channel = new NotificationChannel("555","Downloader",NotificationManager.IMPORTANCE_DEFAULT);
            getManager().createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(AppHelper.context,"555");
        } else {
            // Below O, NotificationCompat ignores the channel id, so this string has no effect.
            notification = new NotificationCompat.Builder(AppHelper.context,"Downloader");
        }

        notification.setDefaults(Notification.DEFAULT_LIGHTS);
        notification.setOnlyAlertOnce(true);
        // Ongoing keeps the user from swiping the notification away. DownloadListener destroys it
        // when a part completes.
        notification.setOngoing(true);
        notification.setAutoCancel(true);

        notification.setContentTitle(getTitle());
        notification.setContentText(content);
        notification.setContentIntent(contentIntent);
        notification.setSmallIcon(android.R.drawable.stat_sys_download);
    }

    /** Posts the notification with the download's progress, or an open-ended bar while pending. */
    @Override
    public void show(boolean statusChanged, int status, boolean isShowProgress) {
        // For example, total 200 and sofar 50 draws a quarter-filled bar. The bar is indeterminate
        // whenever isShowProgress is false.
        notification.setProgress(getTotal(), getSofar(), !isShowProgress || status == FileDownloadStatus.pending);
        getManager().notify(getId(), notification.build());
    }
}
