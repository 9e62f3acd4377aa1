/*
 * Stand-in for the ad SDK (com.vungle.warren), which is not rebuilt here: it is never
 * initialized, loads nothing and has no ad to play.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
