/*
 * One shared listener hands each global-config response to PopupManager.onConfigResponse; it holds
 * no state, so a single instance serves every request.
 */
package unnamed;

import com.zenravio.art.bean.Response;

final class PopupConfigCallback implements ResultListener {

  private static final PopupConfigCallback instance = new PopupConfigCallback();

  private PopupConfigCallback() {
  }

  public static ResultListener getInstance() {
    return instance;
  }

  @Override
  public void onResult(Response response) {
    PopupManager.onConfigResponse(response);
  }
}
