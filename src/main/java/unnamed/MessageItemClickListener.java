/*
 * An ItemClickListener that sends every row tap, with its view, position and avatar flag, to
 * MessageActivity.handleNoticeClick for its activity. Build it through create.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.message.MessageActivity;

public final class MessageItemClickListener implements ItemClickListener {
  private final MessageActivity activity;

  private MessageItemClickListener(MessageActivity activity) {
    this.activity = activity;
  }

  public static ItemClickListener create(MessageActivity activity) {
    return new MessageItemClickListener(activity);
  }

  @Override public void onItemClick(View view, int position, boolean isAvatar) {
    MessageActivity.handleNoticeClick(activity, view, position, isAvatar);
  }
}
