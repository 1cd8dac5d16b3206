/*
 * Forwards a server response to GetuiReceiver.handleBindResponse, together with the context and
 * client id captured by create.
 */
package unnamed;

import android.content.Context;

import com.zenravio.art.bean.Response;
import com.zenravio.art.receiver.GetuiReceiver;

public final class GetuiResponseCallback implements ResultListener {

  private final Context context;
  private final String clientId;

  private GetuiResponseCallback(Context context, String clientId) {
    this.context = context;
    this.clientId = clientId;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static ResultListener create(Context context, String clientId) {
    return new GetuiResponseCallback(context, clientId);
  }

  @Override
  public void onResult(Response response) {
    GetuiReceiver.handleBindResponse(context, clientId, response);
  }
}
