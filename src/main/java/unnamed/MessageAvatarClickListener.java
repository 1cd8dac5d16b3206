/*
 * An ItemClickListener that passes every row tap, with its view, position and avatar flag, to
 * MessageActivity.handlePrivateClick for the stored activity. The constructor is private, so use
 * create.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.message.MessageActivity;

public final class MessageAvatarClickListener implements ItemClickListener {
  private final MessageActivity activity;

  private MessageAvatarClickListener(MessageActivity activity) {
    this.activity = activity;
  }

  public static ItemClickListener create(MessageActivity activity) {
    return new MessageAvatarClickListener(activity);
  }

  @Override public void onItemClick(View view, int position, boolean isAvatar) {
    MessageActivity.handlePrivateClick(activity, view, position, isAvatar);
  }
}
