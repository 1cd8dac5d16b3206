package unnamed;

import android.view.View;

import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Item events for one list; type 0 is publications, any other type is collections.
 */
public class PersonalCenterItemListener implements ItemEventListener {

    final PersonalCenterActivity activity;
    final int type;

    public PersonalCenterItemListener(PersonalCenterActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        boolean isPub = type == 0;
        MobclickAgent.onEvent(activity, isPub ? "personal_homepage_delete_publication" : "personal_homepage_delete_collection");

        // type must be a valid index into the activity's adapter array.
        HomePageItem item = (HomePageItem) PersonalCenterActivity.getItemAdapters(activity)[type].getItem(position);
        PersonalCenterActivity.dispatchDeleteDialog(activity, item, position, isPub);
    }

    @Override
    public void onItemClick(View view, int position) {
        PersonalCenterActivity.dispatchItemClick(activity, position, type);
    }

}
