package unnamed;

/**
 * Hears how one image upload ended, on the upload worker: the error (file path, message), or the
 * url, id and size that the server answered.
 */
public interface UploadListener {
    /**
     * Runs on the upload worker, so any UI work must be posted to the main thread.
     */
    void onUploadError(String path, String message);

    void onUploadSuccess(String url, String id, int width, int height);
}
