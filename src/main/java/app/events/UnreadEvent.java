package app.events;

/** A new finished download that the Downloads tab has not shown yet. */
public class UnreadEvent {
}
