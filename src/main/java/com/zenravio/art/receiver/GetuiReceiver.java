/*
 * Receives push broadcasts and handles two action codes. Code 10001 carries a JSON payload that
 * Gson parses into Push, and a notification is posted when settings allow; tapping it sends a
 * package-limited broadcast with type, tag and URL to the launcher receiver. Code 10002 carries a
 * client id, which is stored in NetworkUtil and bound on the server when it differs from the saved
 * one; handleBindResponse saves it only after a successful bind.
 */
package com.zenravio.art.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zenravio.art.R;
import com.zenravio.art.bean.Push;
import com.zenravio.art.bean.Response;

import unnamed.ArtApi;
import unnamed.GetuiResponseCallback;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.NotificationHelper;
import unnamed.AppPreferences;
import unnamed.SettingsHelper;

public class GetuiReceiver extends BroadcastReceiver {
    private void showNotification(
            Context context, int type, String title, String message, String extra, String url) {
        Intent launcherReceiver = new Intent("com.zenravio.art.AppLauncherReceiver");
        launcherReceiver.putExtra("type", type);
        launcherReceiver.putExtra("tag", extra);
        launcherReceiver.putExtra("content", url);
        // setPackage keeps the broadcast inside this app, so no other app can receive it.
        launcherReceiver.setPackage(context.getPackageName());

        // The request code comes from the current time, so each notification gets its own
        // PendingIntent instead of replacing an earlier one with equal extras; FLAG_ONE_SHOT lets
        // each be sent only once.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent receiverPendingIntent = PendingIntent
                .getBroadcast(context, requestCode, launcherReceiver, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationHelper.showNotification(
                context,
                (int) System.currentTimeMillis(),
                R.drawable.ic_launcher,
                BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.ic_launcher),
                title,
                title,
                message,
                receiverPendingIntent
        );
    }

    private void handleClientId(Context context, Bundle extras) {
        try {
            String clientid = extras.getString("clientid");
            NetworkUtil.clientId = clientid;

            // Binding is skipped when the id equals the saved one, and the id is saved only after
            // a successful bind, so a failed bind is tried again the next time this id arrives.
            if (clientid != null && !clientid.equals(AppPreferences.getClientId(context))) {
                ArtApi.bindClientId(clientid, GetuiResponseCallback.create(context, clientid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePushMessage(Context context, Push push) {
        String message = push.content;

        if (SettingsHelper.isEnabled()) {
            showNotification(context,
                    push.notification.type,
                    "意外艺术",
                    message,
                    "" + push.notification.id,
                    push.notification.content
            );
        }
    }

    public static void handleBindResponse(
            Context context, String clientId, Response response) {
        saveClientIdIfSuccess(context, clientId, response);
    }

    private void handlePayload(Context context, byte[] payload) {
        try {
            // new String(byte[]) decodes with the platform default charset.
            String json = new String(payload);
            Logger.debug("", "push=" + json);

            Gson jsonParser = new Gson();
            // Gson returns null for empty input, and malformed JSON throws; both fail inside this
            // try, so the push is dropped and only a stack trace is printed.
            Push push = jsonParser.fromJson(json, Push.class);

            handlePushMessage(context, push);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveClientIdIfSuccess(
            Context context, String clientId, Response response) {
        if (response != null && response.isSuccess()) {
            AppPreferences.saveClientId(context, clientId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        switch (extras.getInt("action")) {
            case 10001:
                byte[] payload = extras.getByteArray("payload");

                if (payload != null) {
                    handlePayload(context, payload);
                }
                break;

            case 10002:
                handleClientId(context, extras);
                break;

            default:
                break;
        }
    }

}
