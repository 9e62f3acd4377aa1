package app.events;

/** Asks the main screen to close, so that it can be opened anew. */
public class RefreshEvent {
}
