/*
 * Feeds a ViewPager from an array of image views set as a whole. Each page's view is its own key,
 * so instantiateItem adds it to the container and destroyItem removes it again.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages a fixed set of image views, one per page, in array order.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private ImageView[] pages = new ImageView[0];

    /**
     * Replaces the array as given, without a copy, and asks the pager to redraw.
     */
    public void setPages(ImageView[] pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
