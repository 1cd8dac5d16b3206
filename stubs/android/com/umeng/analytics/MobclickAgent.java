// Stand-in for the analytics SDK's com.umeng.analytics.MobclickAgent, which no registry here
// serves: events are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d(TAG, eventId + " " + attributes);
    }
}
