/*
 * Turns download task events into LoadCallback calls: any error becomes onFailure(0), success
 * becomes onSuccess, and progress is ignored.
 */
package unnamed;

class UpdateDownloadListener implements TaskListener {

  final AppUpdater updater;

  final LoadCallback callback;

  UpdateDownloadListener(AppUpdater updater, LoadCallback callback) {
    this.updater = updater;
    this.callback = callback;
  }

  @Override
  public void onError(TaskError error) {
    callback.onFailure(0);
  }

  @Override
  public void onSuccess(Object result) {
    callback.onSuccess();
  }

  @Override
  public void onProgress(Object... values) {
  }
}
