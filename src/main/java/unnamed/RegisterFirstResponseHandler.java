/*
 * Handles a registration request's response by passing it, together with the activity and the
 * ErrorCallback supplied at creation, to RegisterFirstActivity.dispatchRegisterResult. The private
 * constructor means instances come only from create.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.login.RegisterFirstActivity;

public final class RegisterFirstResponseHandler implements ResultListener {
  private final RegisterFirstActivity activity;
  private final ErrorCallback callback;

  private RegisterFirstResponseHandler(RegisterFirstActivity activity, ErrorCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public static ResultListener create(RegisterFirstActivity activity, ErrorCallback callback) {
    return new RegisterFirstResponseHandler(activity, callback);
  }

  @Override public void onResult(Response response) {
    RegisterFirstActivity.dispatchRegisterResult(activity, callback, response);
  }
}
