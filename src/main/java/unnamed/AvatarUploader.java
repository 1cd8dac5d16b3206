package unnamed;

import java.io.IOException;

/**
 * Uploads one image (the new avatar) on the upload worker and reports to its callback there.
 */
public class AvatarUploader {
    private UploadListener callback;

    public void setCallback(UploadListener callback) {
        this.callback = callback;
    }

    public void upload(final String path) {
        ImageUploader.execute(() -> {
            try {
                UploadItem item = ImageUploader.uploadFile(path);
                // Both callbacks run on the upload worker, not the main thread, so a callback that
                // touches views must post back itself.
                callback.onUploadSuccess(item.path, item.id, item.width, item.height);
            } catch (IOException | RuntimeException e) {
                Logger.log(e);
                callback.onUploadError(path, e.getMessage());
            }
        });
    }
}
