/*
 * Hides the soft keyboard of the activity's content input as soon as the chat list starts being
 * dragged or is settling after a fling.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.zenravio.art.ui.module.message.talking.TalkingActivity;

public class TalkingScrollListener extends RecyclerView.OnScrollListener {

    final TalkingActivity activity;

    public TalkingScrollListener(TalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView parent, int newState) {
        super.onScrollStateChanged(parent, newState);
        // The idle state is left alone, so the keyboard is hidden only when a scroll starts, not
        // when it ends.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            TalkingActivity.getKeyboardHelper(activity).hideKeyboard(TalkingActivity.getContentInput(activity));
        }
    }
}
