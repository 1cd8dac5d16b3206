package unnamed;

import android.view.View;

import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Item events for one list; tab 0 is publications, any other tab is collections.
 */
public class PersonalCenterItemListener implements ItemEventListener {

    final PersonalCenterActivity activity;
    final int tabIndex;

    public PersonalCenterItemListener(PersonalCenterActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        boolean isPub = tabIndex == 0;
        MobclickAgent.onEvent(activity, isPub ? "personal_homepage_delete_publication" : "personal_homepage_delete_collection");

        // tabIndex must be a valid index into the activity's adapter array.
        HomePageItem item = PersonalCenterActivity.getItemAdapters(activity)[tabIndex].getItem(position);
        PersonalCenterActivity.dispatchDeleteDialog(activity, item, position, isPub);
    }

    @Override
    public void onItemClick(View view, int position) {
        PersonalCenterActivity.dispatchItemClick(activity, position, tabIndex);
    }

}
