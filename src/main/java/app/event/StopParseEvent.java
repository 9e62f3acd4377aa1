package app.event;

/** Asks the running lookup of a copied link to stop. */
public class StopParseEvent {
}
