package app.event;

import app.main.download.event.TWParseFinishEvent;

/** A lookup of a copied link has ended. */
public class ParseFinishEvent extends TWParseFinishEvent {
}
