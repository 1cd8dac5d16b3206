/*
 * Keeps the message tab red points in step with the message ViewPager. When a page is selected, it
 * updates the read state and redraws both red points from the counts stored on the activity. It
 * then clears them again if a read is still pending. Scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zenravio.art.ui.module.message.MessageActivity;

public class MessagePageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageActivity activity;

    public MessagePageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.d("page position", "page position:" + position);
        // Page 0 clears the unread notices; any other page sets the pending flag and clears the
        // unread private messages.
        if (position == 0) {
            MessageTabHelper.resetRedPoints(activity);
        } else {
            MessageActivity.setHasPendingRead(activity, true);
            MessageTabHelper.clearPendingRead(activity);
        }
        // Indices 0 and 1 are read, so the red points array needs at least two entries.
        MessageTabHelper.bindRedPoints(activity, MessageActivity.getRedPoints(activity)[0], MessageActivity.getRedPoints(activity)[1]);
        if (MessageActivity.isHasPendingRead(activity)) {
            MessageTabHelper.resetRedPoints(activity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
