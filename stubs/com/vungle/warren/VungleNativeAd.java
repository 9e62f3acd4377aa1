/*
 * Stand-in for the ad SDK (com.vungle.warren), which is not rebuilt here: it is never
 * initialized, loads nothing and has no ad to play.
 */
package com.vungle.warren;

import android.view.View;

public class VungleNativeAd {

    public View renderNativeView() {
        return null;
    }
}
