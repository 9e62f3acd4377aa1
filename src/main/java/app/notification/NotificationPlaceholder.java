/*
 * Empty class, used only as the type of DownloadNotification's placeholder parameter.
 */
package app.notification;

public class NotificationPlaceholder {
}
