/*
 * Handles a password reset response by passing it to RetrievePasswordActivity.dispatchResetResult,
 * together with the activity, the ErrorCallback, and the phone and password given at creation.
 * Instances come only from create.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.login.RetrievePasswordActivity;

public final class RetrievePasswordResponseHandler implements ResultListener {
  private final RetrievePasswordActivity activity;
  private final ErrorCallback callback;
  /**
   * The phone and password are captured when the handler is made, so the dispatch gets the values
   * sent with that request.
   */
  private final String phone;
  private final String password;

  private RetrievePasswordResponseHandler(RetrievePasswordActivity activity,
      ErrorCallback callback, String phone, String password) {
    this.activity = activity;
    this.callback = callback;
    this.phone = phone;
    this.password = password;
  }

  public static ResultListener create(RetrievePasswordActivity activity, ErrorCallback callback,
      String phone, String password) {
    return new RetrievePasswordResponseHandler(activity, callback, phone, password);
  }

  @Override public void onResult(Response response) {
    RetrievePasswordActivity.dispatchResetResult(activity, callback, phone, password, response);
  }
}
