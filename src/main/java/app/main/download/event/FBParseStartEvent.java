package app.main.download.event;

/** The floating button's signal that a lookup has started. */
public class FBParseStartEvent {
}
