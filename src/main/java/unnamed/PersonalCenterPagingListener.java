/*
 * Share listener for the personal center: picking a platform shares the profile that the activity
 * shows.
 */
package unnamed;

import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

public class PersonalCenterPagingListener implements ShareListener {
    final PersonalCenterActivity activity;

    public PersonalCenterPagingListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Actions other than picking a platform are ignored.
     */
    @Override
    public void onAction(int action) {
    }

    @Override
    public void onPlatformSelected(SharePlatform selected) {

        // If no user is loaded yet, a toast is shown and nothing is shared.
        if (PersonalCenterActivity.getUser(activity) == null) {
            ToastUtil.show(activity, "正在加载数据");
            return;
        }
        boolean isOther = !UserManager.getInstance().isSelf(PersonalCenterActivity.getUser(activity).id);

        // For another user's profile the loaded user is shared; for one's own profile,
        // UserManager's current user object is shared instead.
        User user = isOther ? PersonalCenterActivity.getUser(activity) : UserManager.getInstance().getUser();
        ShareHelper.shareUser(activity, selected, isOther, user, null);
    }

}
