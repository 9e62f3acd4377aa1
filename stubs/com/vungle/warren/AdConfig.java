/*
 * Stand-in for the ad SDK (com.vungle.warren), which is not rebuilt here: it is never
 * initialized, loads nothing and has no ad to play.
 */
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        VUNGLE_MREC
    }

    public void setAdSize(AdSize size) {
    }

    public void setMuted(boolean muted) {
    }
}
