package com.solrorix.adds;

import android.content.Context;

/**
 * Stand-in for the ad screen shown after a download: ad services are not rebuilt here and no ad is
 * ever loaded, so there is never one to show.
 */
public class VungleAdDialogActivity {

    public static void start(Context context) {
    }
}
