/*
 * A ResultListener that hands each response to TalkingActivity.onSendResponse for the stored
 * activity. Instances are built only through the static create method.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.message.talking.TalkingActivity;

public final class TalkingResponseHandler implements ResultListener {
  private final TalkingActivity activity;

  private TalkingResponseHandler(TalkingActivity activity) {
    this.activity = activity;
  }

  public static ResultListener create(TalkingActivity activity) {
    return new TalkingResponseHandler(activity);
  }

  @Override public void onResult(Response response) {
    TalkingActivity.onSendResponse(activity, response);
  }
}
