package app.ads;

import android.app.Activity;

/**
 * Stand-in for the app's ad code: ad services are not rebuilt here, so no ad is ever loaded and
 * there is none to show.
 */
public class InterstitialAdManager {
    public Interstitial interstitial;

    public void load(Activity activity) {
    }

    public void show() {
    }

    public static class Interstitial {
        public boolean isReady() {
            return false;
        }
    }
}
