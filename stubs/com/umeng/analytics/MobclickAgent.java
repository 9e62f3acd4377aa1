/*
 * Stand-in for the analytics SDK (com.umeng.analytics), which no registry serves and which is not
 * rebuilt here: it records and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) {
    }
}
