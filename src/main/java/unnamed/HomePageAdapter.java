/*
 * Adapter for the main screen's feed, built on PullRecycleGroup of HomePageItem, that holds its
 * MainActivity.
 */
package unnamed;

import android.content.Context;

import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.ui.module.main.MainActivity;

public class HomePageAdapter extends PullRecycleGroup<HomePageItem> {
    final MainActivity activity;

    public HomePageAdapter(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
