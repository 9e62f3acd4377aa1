/*
 * Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: there is never an ad to
 * render.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd ad, Type type, NativeAdViewAttributes attributes) {
        return null;
    }
}
