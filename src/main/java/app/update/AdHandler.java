package app.update;

/**
 * Stand-in for the ad hook of the promotion code: ad services are not rebuilt here, and
 * UpdateManager holds none.
 */
public class AdHandler {
}
