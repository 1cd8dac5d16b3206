// Stand-in for the push SDK's com.igexin.sdk.PushManager, which no registry here serves.
//
// initialize(context) logs that push has started and hands the app its client id the way the SDK
// does, by a broadcast to the app's own package:
//   action  "com.igexin.sdk.action.PUSH"
//   extras  "action" = 10002 (int), "clientid" = the client id (String)
// The app's push receiver (com.zenravio.art.receiver.GetuiReceiver) must be registered in the
// manifest with an intent-filter for that action. Pushed messages, which this stand-in never
// receives, would come on the same action with "action" = 10001 (int) and "payload" (byte[], the
// message JSON).
// The client id is 32 hex digits, made on the first start and kept in the shared preferences
// "push_stub".
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    private static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("push_stub", Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", clientId).apply();
        }
        Log.i("PushManager", "push started, client id " + clientId);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }
}
