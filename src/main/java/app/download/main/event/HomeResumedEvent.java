package app.download.main.event;

/** Posted when the Home tab comes to the front. */
public class HomeResumedEvent {
}
