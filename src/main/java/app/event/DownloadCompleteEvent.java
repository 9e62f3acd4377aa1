package app.event;

import app.main.download.event.DownloadFinishedEvent;

/**
 * Posted when a download task has finished and moved to the downloaded table. It ends the floating
 * button's download and, as an UnreadEvent, raises the Downloads tab's count.
 */
public class DownloadCompleteEvent extends DownloadFinishedEvent {
}
