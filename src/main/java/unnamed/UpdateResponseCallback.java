/*
 * Routes the update-check response to AppUpdater.handleUpdateResponse with the LoadCallback given
 * to checkUpdate, so the updater stores UpdateInfo before the caller is told the outcome.
 */
package unnamed;

import com.zenravio.art.bean.Response;

final class UpdateResponseCallback implements ResultListener {

  private final AppUpdater updater;
  private final LoadCallback callback;

  private UpdateResponseCallback(AppUpdater updater, LoadCallback callback) {
    this.updater = updater;
    this.callback = callback;
  }

  public static ResultListener create(AppUpdater updater, LoadCallback callback) {
    return new UpdateResponseCallback(updater, callback);
  }

  @Override
  public void onResult(Response response) {
    updater.handleUpdateResponse(callback, response);
  }
}
