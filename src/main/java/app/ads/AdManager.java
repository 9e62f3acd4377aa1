package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

/**
 * Stand-in for the app's ad code: ad services are not rebuilt here, so no ad is ever loaded and
 * there is none to show.
 */
public class AdManager {
    public static Context appContext;
    public static NativeAdView.Type adViewType = NativeAdView.Type.HEIGHT_300;
    public static NativeAdViewAttributes adContainer = new NativeAdViewAttributes();

    public static void loadBanner(String placementId) {
    }

    public static void loadNative(String placementId) {
    }

    public static void loadInterstitial(String placementId) {
    }

    public static void loadAppOpen(String placementId) {
    }

    public static boolean isActive() {
        return false;
    }

    public static void showAd() {
    }

    public static NativeAd getGoodNativeAd() {
        return null;
    }

    public static View getNativeAdView(Activity activity) {
        return null;
    }

    public static View createAdView(Activity activity) {
        return null;
    }
}
