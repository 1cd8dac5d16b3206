/*
 * Checks for an app update, decides whether its APK is already on disk, and downloads it,
 * reporting through a LoadCallback. checkUpdate stores the server's UpdateInfo. isApkDownloaded
 * must run before downloadUpdate, because it sets the url, dir and fileName that the download
 * uses.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.UpdateInfo;

import java.io.File;

public class AppUpdater {

  /**
   * Static, so getApkPath returns the path last computed by any instance.
   */
  private static String apkPath;
  private String lastError = null;
  private UpdateInfo updateInfo;
  private String url;
  private String fileName;
  private String dir;

  final void handleUpdateResponse(LoadCallback callback, Response response) {
    // Assigned before the branch, so it is replaced even when the check fails.
    updateInfo = (UpdateInfo) response.data;
    if (response.isSuccess()) {
      callback.onSuccess();
    } else {
      callback.onFailure(response.code);
    }
  }

  public String getApkPath() {
    return apkPath;
  }

  public void checkUpdate(LoadCallback callback) {
    ArtApi.getUpdateInfo(0, UpdateResponseCallback.create(this, callback));
  }

  public void downloadUpdate(LoadCallback callback) {
    ApiExecutor.downloadFile(url, dir, fileName, new UpdateDownloadListener(this, callback));
  }

  public boolean isApkDownloaded() {
    url = updateInfo.url;

    fileName = FileNameUtil.fromUrl(url) + ".apk";
    dir = StorageManager.getInstance().getDirPath(DirType.DOWNLOAD);
    apkPath = dir + File.separator + fileName;
    File file = new File(dir, fileName);
    return file.exists();
  }

  public UpdateInfo getUpdateInfo() {
    return updateInfo;
  }

}
