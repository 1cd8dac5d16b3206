/*
 * Receives the outcome of an avatar upload and moves the follow-up onto the activity as posted
 * Runnables. Success posts a task that writes the URL into the user and hands the user to the
 * activity. An error posts a task that closes the progress dialog and shows a failure toast.
 */
package unnamed;

import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.TakePhotoActivity;

/**
 * 修改头像回调
 */
public class AvatarUploadCallback implements UploadListener
{
    final TakePhotoActivity activity;

    final User user;

    public AvatarUploadCallback(TakePhotoActivity activity, User user)
    {
        this.activity = activity;
        this.user = user;
    }

    final void showUploadInfoFailed()
    {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity, "上传用户信息失败");
    }

    void updateAvatar(User user, String url)
    {
        // The passed User is changed in place before the activity sees it.
        user.avatar = url;
        TakePhotoActivity.handleUser(activity, user);
    }

    @Override
    public void onUploadError(String path, String message)
    {
        // path and message are not used, so every upload error ends in the same toast.
        activity.post(UploadFailTask.create(this));
    }


    @Override
    public void onUploadSuccess(String url, String id, int width, int height)
    {
        activity.post(AvatarUpdateTask.create(this, user, url));
    }
}
