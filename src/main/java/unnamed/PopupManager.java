/*
 * Keeps the popup from the last successful global-config response in static state and decides
 * whether to show it for a scene. fetchConfig fills that state asynchronously, and until then
 * shouldShowPopup returns false.
 */
package unnamed;

import android.content.Context;

import com.zenravio.art.bean.GlobalConfiguration;
import com.zenravio.art.bean.MessageStatus;
import com.zenravio.art.bean.Popup;
import com.zenravio.art.bean.Response;

public class PopupManager {

  private static Popup popup;

  public static Popup getPopup() {
    return popup;
  }

  public static void fetchConfig(final Context context) {
    ArtApi.getGlobalConfig(PopupConfigCallback.getInstance());
  }

  public static void fetchMessageStatus(Context context, final ActionCallback actionCallback,
      boolean soft) {
    ArtApi.getMessageStatus(PopupResponseCallback.create(context, actionCallback), soft);
  }

  /**
   * Shows only a popup newer than the last stored one: with a stored id of 5, popup id 6 passes
   * and id 5 does not.
   */
  public static boolean shouldShowPopup(Context context, int sceneType) {
    return popup != null
        && context != null
        && popup.sceneType == sceneType
        && AppPreferences.getLastPopupId(context) < popup.id;
  }

  static void onMessageStatusResponse(Context context, ActionCallback actionCallback, Response response) {
    if (response.isSuccess()) {
      MessageTabHelper.handleMessageStatus(context, (MessageStatus) response.data, actionCallback);
    }
  }

  static void onConfigResponse(Response response) {
    // A failed or empty response leaves the previous popup in place.
    if (response != null && response.isSuccess() && response.data != null) {
      popup = ((GlobalConfiguration) response.data).popup;
    }
  }
}
