/*
 * Wraps an avatar update as a Runnable so it can be posted and run later. When run, it passes the
 * user and avatar URL captured at creation to the callback's updateAvatar.
 */
package unnamed;

import com.zenravio.art.bean.User;

final class AvatarUpdateTask implements Runnable
{
    private final AvatarUploadCallback callback;
    private final User user;
    private final String avatar;

    private AvatarUpdateTask(AvatarUploadCallback callback, User user, String avatar)
    {
        this.callback = callback;
        this.user = user;
        this.avatar = avatar;
    }

    public static Runnable create(AvatarUploadCallback callback, User user, String avatar)
    {
        return new AvatarUpdateTask(callback, user, avatar);
    }

    @Override
    public void run()
    {
        // Runs on whatever thread executes this Runnable; AvatarUploadCallback hands it to
        // activity.post.
        callback.updateAvatar(user, avatar);
    }
}
