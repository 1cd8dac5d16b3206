package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one page controller per pager page. A page builds its view, and starts its first load,
 * when the pager first asks for it.
 */
public class MessagePagerAdapter extends PagerAdapter {
    private PageController[] pages;

    public void setPages(PageController[] pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pages[position].setupView();
        View view = pages[position].getRootView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
