/*
 * Stand-in for the ad SDK (com.vungle.warren), which is not rebuilt here: it is never
 * initialized, loads nothing and has no ad to play.
 */
package com.vungle.warren;

public class Vungle {

    public static boolean isInitialized() {
        return false;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return null;
    }
}
