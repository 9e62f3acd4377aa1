/*
 * Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: there is never an ad to
 * render.
 */
package com.facebook.ads;

public class NativeAdViewAttributes {
    public int backgroundColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }
}
