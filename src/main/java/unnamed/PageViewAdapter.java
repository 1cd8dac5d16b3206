package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages a fixed set of page controllers, one per page; a page builds its view the first time it is
 * shown.
 */
public class PageViewAdapter extends PagerAdapter {

    private PageController[] pages = new PageController[0];

    /**
     * The array is kept as given. notifyDataSetChanged makes the pager reread the count.
     */
    public void setPages(PageController[] pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view itself, so the key is the view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageController page = pages[position];
        // A view is built once and kept by its controller, so a page keeps its state when scrolled
        // away and back.
        if (page.getRootView() == null) {
            page.setupView();
        }
        container.addView(page.getRootView());
        return page.getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached here; the controller keeps it for the next instantiateItem.
        container.removeView((View) object);
    }
}
