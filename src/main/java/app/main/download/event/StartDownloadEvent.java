package app.main.download.event;

/** The floating button's signal that a download has started. */
public class StartDownloadEvent {
}
