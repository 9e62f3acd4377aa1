package app.main.download.event;

/** The floating button's signal that a lookup has ended. */
public class TWParseFinishEvent {
}
