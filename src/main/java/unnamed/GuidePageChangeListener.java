/*
 * Keeps the guide screen's indicator, start button and current page in step with the pager.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenravio.art.ui.module.launch.GuideActivity;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        GuideActivity.getIndicator(activity).setCurrentPosition(position);
        // The start button shows only on the last page. With three guide images it is visible at
        // position 2 and hidden at 0 and 1. While a swipe is in progress, the reported position is
        // the leftmost visible page.
        if (position != GuideActivity.getGuideResIds(activity).length - 1) {
            GuideActivity.getStartButton(activity).setVisibility(View.GONE);
        } else {
            GuideActivity.getStartButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        GuideActivity.setCurrentPage(activity, position);
    }
}
