package app.event;

import app.main.download.event.FBParseStartEvent;

/** A lookup of a copied link has started. */
public class ParseStartEvent extends FBParseStartEvent {
}
