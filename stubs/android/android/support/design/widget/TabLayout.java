// Stand-in for android.support.design.widget.TabLayout (design support library, not served by any
// registry here): a row of equally wide tabs, each showing its custom view or its page title. A tap
// selects a tab, the selected tab's view is set selected, and the listener hears of it;
// setupWithViewPager keeps the tabs and a ViewPager in step.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Unlike the library class, which is a HorizontalScrollView with a drawn indicator, this is a
 * plain horizontal LinearLayout: tabs never scroll and no indicator is drawn.
 */
public class TabLayout extends LinearLayout {

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private OnTabSelectedListener listener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * The first tab added to an empty layout becomes the selected one.
     */
    public void addTab(Tab tab, int position) {
        boolean first = tabs.isEmpty();
        tabs.add(position, tab);
        addView(tab.view, position, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (first) {
            selectTab(tab);
        }
    }

    /**
     * Removing the selected tab selects the one before it.
     */
    public void removeTabAt(int position) {
        Tab removed = tabs.remove(position);
        removeViewAt(position);
        if (removed == selectedTab) {
            selectedTab = null;
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(Math.max(0, position - 1)));
            }
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Makes one tab per page, titled by the adapter, selects the tab of the pager's page whenever it
     * changes and shows the page of the tab that gets selected.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), i);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    selectTab(tab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            selectTab(current);
        }
    }

    void selectTab(Tab tab) {
        if (tab == selectedTab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selectedTab;
        selectedTab = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            if (listener != null) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setSelected(true);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public static final class Tab {
        private final TabLayout parent;
        final FrameLayout view;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tab.this.parent.selectTab(Tab.this);
                }
            });
        }

        public Tab setCustomView(View customView) {
            view.removeAllViews();
            view.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        /**
         * This replaces any custom view with a new TextView, whereas in the library class a tab's
         * custom view takes precedence over its text.
         */
        Tab setText(CharSequence text) {
            TextView textView = new TextView(view.getContext());
            textView.setText(text);
            return setCustomView(textView);
        }

        int getPosition() {
            return parent.tabs.indexOf(this);
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }
}
