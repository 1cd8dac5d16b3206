/*
 * The pages array is shared by the adapter, the click lookup and the scroll loop. scrollTask moves
 * one page and reposts itself; startScroll (from init and from attaching to a window) restarts it,
 * and detaching stops it. The indicator must be added before init, because only init and page
 * changes update it.
 */
package com.zenravio.art.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Image;

import java.util.List;

import unnamed.GuidePagerAdapter;
import unnamed.ImageLoader;

/**
 * 自动轮播的图片 ViewPager: one page per image, a turn to the next page every few seconds (the
 * last one goes back to the first), the indicator following the page, and a tap on a page
 * reported with its position.
 */
public class AutoScrollViewpager extends ViewPager implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Milliseconds between automatic turns.
     */
    private static final int SCROLL_INTERVAL = 4000;

    /**
     * Starts empty so clicks and startScroll before init find no pages.
     */
    private ImageView[] pages = new ImageView[0];
    private IndicatorView indicatorView;
    private OnItemPicClickListener onItemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page; with 3 pages on page 2, (2 + 1) % 3 = 0. Runs only after
            // startScroll saw more than one page, so the modulo never divides by zero.
            setCurrentItem((getCurrentItem() + 1) % pages.length);
            // Re-posts itself, so the loop continues until removeCallbacks stops it.
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public AutoScrollViewpager(Context context) {
        this(context, null);
    }

    public AutoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(this);
    }

    /**
     * Shows the images, from the first, in place of any shown before.
     */
    public void init(Activity activity, List<Image> images) {
        // Each call builds a new page set and adapter, dropping the old pages.
        pages = new ImageView[images.size()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new ImageView(activity);
            pages[i].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages[i].setOnClickListener(this);
            ImageLoader.displayImage(images.get(i).url, pages[i], R.drawable.load_img, R.drawable.load_img);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        adapter.setPages(pages);
        setAdapter(adapter);
        // An indicator added after init gets no count until the next init.
        if (indicatorView != null) {
            indicatorView.setCount(pages.length);
            indicatorView.setCurrentPosition(0);
        }
        startScroll();
    }

    public void addIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    public void setOnItemClickListener(OnItemPicClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void startScroll() {
        // Removing first keeps repeated init or re-attachment from running two loops at once,
        // which would turn pages twice as often.
        removeCallbacks(scrollTask);
        if (pages.length > 1) {
            postDelayed(scrollTask, SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // The tapped page's index is found by comparing view identity; with no listener the tap is
        // dropped.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == v && onItemClickListener != null) {
                onItemClickListener.onClick(i);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fires for swipes and automatic turns alike, so the indicator follows both.
        if (indicatorView != null) {
            indicatorView.setCurrentPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 轮播图点击
     */
    public interface OnItemPicClickListener {
        void onClick(int position);
    }
}
