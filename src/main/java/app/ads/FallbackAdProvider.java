package app.ads;

import android.view.View;

/**
 * Stand-in for the app's ad code: ad services are not rebuilt here, so no ad is ever loaded and
 * there is none to show.
 */
public class FallbackAdProvider {

    public static View getFallbackView() {
        return null;
    }

    public static View createView() {
        return null;
    }

    public static View getAdView() {
        return null;
    }
}
