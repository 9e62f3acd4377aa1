package app.main.download.event;

import app.events.UnreadEvent;

/** The floating button's signal that a download has ended. */
public class DownloadFinishedEvent extends UnreadEvent {
}
