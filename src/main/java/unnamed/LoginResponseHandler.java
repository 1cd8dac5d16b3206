/*
 * Adapts a LoginActivity to ResultListener by passing each response, together with the activity,
 * to LoginActivity.dispatchLoginResult. The constructor is private, so instances come only from
 * create.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.login.LoginActivity;

public final class LoginResponseHandler implements ResultListener {
  private final LoginActivity activity;

  private LoginResponseHandler(LoginActivity activity) {
    this.activity = activity;
  }

  public static ResultListener create(LoginActivity activity) {
    return new LoginResponseHandler(activity);
  }

  @Override public void onResult(Response response) {
    LoginActivity.dispatchLoginResult(activity, response);
  }
}
