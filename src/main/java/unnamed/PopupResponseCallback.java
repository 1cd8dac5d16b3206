/*
 * Carries the context and action callback from fetchMessageStatus to
 * PopupManager.onMessageStatusResponse when the message-status response arrives.
 */
package unnamed;

import android.content.Context;

import com.zenravio.art.bean.Response;

final class PopupResponseCallback implements ResultListener {

  private final Context context;
  private final ActionCallback callback;

  private PopupResponseCallback(Context context, ActionCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  /**
   * Returns a new listener for each request, unlike the shared config listener.
   */
  public static ResultListener create(Context context, ActionCallback callback) {
    return new PopupResponseCallback(context, callback);
  }

  @Override
  public void onResult(Response response) {
    PopupManager.onMessageStatusResponse(context, callback, response);
  }
}
