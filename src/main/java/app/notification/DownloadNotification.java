package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import c.i.a.g_2;
import c.x.v;

import com.solrorix.twitterdownloader.App;
import com.solrorix.twitterdownloader.activity.MainActivity;

/**
 * Builds the ongoing download notification, opening MainActivity when tapped.
 */
public class DownloadNotification extends d.j.a.j0.a_2 {

    public PendingIntent contentIntent;
    public g_2 notification;

    public DownloadNotification(int id, String title, String content, NotificationPlaceholder placeholder) {
        super(id, title, content);

        Intent intent = new Intent(App.appContext, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every instance shares one PendingIntent,
        // updated in place.
        contentIntent = PendingIntent.getActivity(App.appContext,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification channels exist only from API 26, so the channel is created there first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The id "555" must match the id passed to g_2 below.
            NotificationChannel channel = new NotificationChannel("555","Downloader",NotificationManager.IMPORTANCE_DEFAULT);
            a().createNotificationChannel(channel);
            notification = new g_2(v.d_4,"555");
        } else {
            notification = new g_2(v.d_4,"Downloader");
        }

        notification.a(4);
        // Alert-once keeps repeated progress posts silent; ongoing stops the user swiping it away.
        notification.a(Notification.FLAG_ONLY_ALERT_ONCE,true);
        notification.a(Notification.FLAG_ONGOING_EVENT,true);
        notification.a(true);

        notification.b(c());
        notification.a(content);
        notification.f = contentIntent;
        notification.O.icon = android.R.drawable.stat_sys_download;
    }

}
