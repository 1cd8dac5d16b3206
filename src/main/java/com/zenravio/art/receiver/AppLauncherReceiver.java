/*
 * Turns a tap on a push notification into screen navigation. onReceive reads the type and tag
 * extras, handleNotification then either starts the app's launch screen with those extras or opens
 * the target screen at once through startByType. The static directLaunch flag picks the path, and
 * startByType is public so the launch screen can use it to forward the same values.
 */
package com.zenravio.art.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenravio.art.bean.PushContent;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

import unnamed.ExtrasBuilder;
import unnamed.IntentLauncher;

public class AppLauncherReceiver extends BroadcastReceiver {

    /**
     * Starts true, which sends every notification through the launch screen first; when false, the
     * target screen is opened directly.
     */
    public static boolean directLaunch = true;

    /**
     * 跳转
     *
     * @param context ：上下文
     * @param type    ：跳转类型，（3）作品（4）文章 ,(5)Web URL
     * @param tag     ：跳转模块ID
     * @param content：Web URL（仅类型5使用）
     */
    public static void startByType(Context context, int type, int tag, String content) {
        try {
            switch (type) {
                case PushContent.TYPE_ARTWORK:
                    IntentLauncher.start(context, ArtDetailActivity.class,
                            ExtrasBuilder.build(0, tag), true);
                    break;

                case PushContent.TYPE_ARTICLE:
                    IntentLauncher.start(context, H5ArticleDetailActivity.class,
                            ExtrasBuilder.build(0, tag), true);
                    break;
                case 5:
                    IntentLauncher.openWebPage(context, -1, content, true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when startActivity completes without throwing; any Throwable, such as a
     * missing activity, gives false.
     */
    private static boolean tryStartActivity(Context context, Intent intent) {
        boolean success = true;
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            success = false;
        }

        return success;
    }

    private static void startLaunchActivity(
            Context context, int type, int tag, String content) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launch screen is named by an explicit component, so the intent reaches it without
        // relying on intent-filter resolution.
        intent.setComponent(new ComponentName(
                "com.zenravio.art",
                "com.zenravio.art.ui.module.launch.LaunchActivity"));
        // NEW_TASK is required because a receiver's context is not an activity;
        // RESET_TASK_IF_NEEDED brings an existing app task forward the same way the home-screen
        // icon does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        // Here tag is stored as an int, unlike the string tag the notification broadcast carries.
        intent.putExtra("tag", tag);

        tryStartActivity(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing type defaults to 1, which reaches a screen only if one of the handled cases
        // equals 1.
        int type = intent.getIntExtra("type", 1);
        String tagStr = intent.getStringExtra("tag");
        int tag;
        try {
            // Integer.parseInt throws NumberFormatException for both null and non-numeric text, so
            // a missing or bad tag ends handling silently; for example tag "42" gives 42, tag
            // "abc" returns here.
            tag = Integer.parseInt(tagStr);
        } catch (NumberFormatException e) {
            return;
        }
        String content;
        switch (type) {
            case PushContent.TYPE_ARTWORK:
            case PushContent.TYPE_ARTICLE:
                // Artwork and article screens need only the id, so content is passed as an empty
                // string.
                handleNotification(context, type, tag, "");
                break;

            case 5:
                content = intent.getStringExtra("content");
                handleNotification(context, type, tag, content);
                break;

            default:
                break;
        }
    }

    private void handleNotification(
            Context context, int type, int tag, String content) {
        if (directLaunch) {
            // The splash opens the home screen and then forwards these extras to startByType.
            startLaunchActivity(context, type, tag, content);
        } else {
            // For the web-page type the launch screen is started first with zeroed extras, and the
            // web page is opened after it.
            if (type == 5) {
                startLaunchActivity(context, 0, 0, "");
            }

            startByType(context, type, tag, content);
        }
    }
}
