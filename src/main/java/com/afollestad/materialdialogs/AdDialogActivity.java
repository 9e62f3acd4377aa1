package com.afollestad.materialdialogs;

import android.app.Activity;

/**
 * Stand-in for the ad screen of the promotion code: ad services are not rebuilt here and there is
 * never an ad to show.
 */
public class AdDialogActivity {

    public static void show(Activity activity) {
    }
}
