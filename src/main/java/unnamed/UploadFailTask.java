/*
 * Runnable that AvatarUploadCallback posts on an upload error. When run, it closes the progress
 * dialog and shows the failure toast through the callback.
 */
package unnamed;

final class UploadFailTask implements Runnable
{
    private final AvatarUploadCallback callback;

    private UploadFailTask(AvatarUploadCallback callback)
    {
        this.callback = callback;
    }

    public static Runnable create(AvatarUploadCallback callback)
    {
        return new UploadFailTask(callback);
    }

    @Override
    public void run()
    {
        callback.showUploadInfoFailed();
    }
}
