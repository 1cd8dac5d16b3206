/*
 * A ConversationClickListener that passes each tapped view and position to
 * TalkingActivity.onItemAvatarClick for its activity. The constructor is private, so instances
 * come from create.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.message.talking.TalkingActivity;

public final class TalkingItemClickListener implements ConversationClickListener {
  private final TalkingActivity activity;

  private TalkingItemClickListener(TalkingActivity activity) {
    this.activity = activity;
  }

  public static ConversationClickListener create(TalkingActivity activity) {
    return new TalkingItemClickListener(activity);
  }

  @Override public void onItemClick(View view, int position) {
    TalkingActivity.onItemAvatarClick(activity, view, position);
  }
}
