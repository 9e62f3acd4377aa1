/*
 * Stand-in for the ad SDK (com.facebook.ads), which is not rebuilt here: there is never an ad to
 * render.
 */
package com.facebook.ads;

public class NativeAd {
}
