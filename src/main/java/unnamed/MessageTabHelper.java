package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.art.R;
import com.zenravio.art.bean.MessageStatus;

/**
 * The unread state from the message status call (srv 1009): unread notices and unread private
 * messages, shown as red points on the member icon, on Mine and on the message tabs.
 */
public class MessageTabHelper {
    /**
     * This state is process-wide and shared by every screen. Both flags start false in a new
     * process.
     */
    private static boolean unreadNotice;
    private static boolean unreadChat;

    public static void handleMessageStatus(Context context, MessageStatus status, ActionCallback callback) {
        // A null status keeps the previous state but still runs the callback.
        if (status != null) {
            unreadNotice = status.hasNotice();
            unreadChat = status.hasMessage();
        }
        if (callback != null) {
            callback.onAction();
        }
    }

    private static boolean hasUnread() {
        return unreadNotice || unreadChat;
    }

    /**
     * The member icon, with a red point in its corner while anything is unread.
     */
    public static void updateBadge(Activity activity, ImageView memberButton) {
        Drawable icon = activity.getResources().getDrawable(R.drawable.btn_member);
        if (hasUnread()) {
            // Layer 1, the red point, is drawn over the icon.
            LayerDrawable badged = new LayerDrawable(new Drawable[]{icon,
                    activity.getResources().getDrawable(R.drawable.red_point)});
            int size = ImageLoader.dpToPx(activity, 8);
            // The insets pin an 8dp point to the top-right corner. E.g. at 16px per 8dp and a
            // 48x48px icon: left inset 32, bottom inset 32.
            badged.setLayerInset(1, icon.getIntrinsicWidth() - size, 0, 0, icon.getIntrinsicHeight() - size);
            memberButton.setImageDrawable(badged);
        } else {
            memberButton.setImageDrawable(icon);
        }
    }

    public static void bind(Activity activity, View redPoint) {
        redPoint.setVisibility(hasUnread() ? View.VISIBLE : View.GONE);
    }

    public static void bindRedPoints(Activity activity, View noticePoint, View chatPoint) {
        // INVISIBLE keeps each tab's space, unlike GONE in bind.
        noticePoint.setVisibility(unreadNotice ? View.VISIBLE : View.INVISIBLE);
        chatPoint.setVisibility(unreadChat ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Unread private messages wait to be read on the private tab.
     */
    public static boolean hasPendingRead(Context context) {
        return unreadChat;
    }

    public static void clearPendingRead(Context context) {
        // Only the private flag clears; unread notices keep their red point.
        unreadChat = false;
    }

    /**
     * The notices have been seen.
     */
    public static void resetRedPoints(Activity activity) {
        // Only notices clear; unread private messages keep their red point.
        unreadNotice = false;
    }
}
