/*
 * A ResultListener that sends each response to TalkingActivity.onArtworkResponse for its activity.
 * The private constructor means instances come from create.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.message.talking.TalkingActivity;

public final class TalkingSendHandler implements ResultListener {
  private final TalkingActivity activity;

  private TalkingSendHandler(TalkingActivity activity) {
    this.activity = activity;
  }

  public static ResultListener create(TalkingActivity activity) {
    return new TalkingSendHandler(activity);
  }

  @Override public void onResult(Response response) {
    TalkingActivity.onArtworkResponse(activity, response);
  }
}
