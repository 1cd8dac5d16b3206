/*
 * Shows a three-page image walkthrough in a ViewPager, with a page indicator and a start button
 * that closes it. initData builds one full-size ImageView per drawable and hands them to the
 * adapter. initListeners adds a GuidePageChangeListener, which gets the activity itself. The
 * static accessors expose the indicator, image ids and start button to other classes. currentPage,
 * changed only through setCurrentPage, decides in onClick whether the start button ends the guide.
 */
package com.zenravio.art.ui.module.launch;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.widget.IndicatorView;

import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.TitleBarController;

@SuppressLint("InflateParams")
public class GuideActivity extends BaseTitleBarActivity implements View.OnClickListener {
    private ViewPager pager;
    private int[] guideResIds;
    private ImageView[] guidePages;
    private IndicatorView indicator;
    /**
     * Starts at 0 to match the indicator position set in initData.
     */
    private int currentPage = 0;
    private ImageView startButton;

    public GuideActivity() {
        super(false);
    }

    @Override
    public void initViews(View rootView) {
        indicator = (IndicatorView) findViewById(R.id.guide_indicator);
        startButton = (ImageView) findViewById(R.id.btn_start);
        // Hidden at first; nothing in this class shows it again, so that is left to code that
        // reaches it through getStartButton.
        startButton.setVisibility(View.GONE);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public void initTitleBar(TitleBarController titleBarController) {
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_guide, null);
    }

    @Override
    public void initData() {
        guideResIds = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
        guidePages = new ImageView[guideResIds.length];
        // One LayoutParams instance is shared by all pages, and each page fills the pager.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < guideResIds.length; i++) {
            guidePages[i] = new ImageView(this);
            // The image is set as a background, so it stretches to fill the page instead of
            // keeping its aspect ratio.
            guidePages[i].setBackgroundResource(guideResIds[i]);
            guidePages[i].setLayoutParams(params);
        }
        // The indicator count comes from the same array, so adding a drawable adds both a page and
        // an indicator step.
        indicator.setCount(guideResIds.length);
        indicator.setCurrentPosition(0);
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        adapter.setPages(guidePages);
        pager.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        startButton.setOnClickListener(this);
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
    }

    /**
     * Returns the value it stores, so the caller can use assignment-style chaining.
     */
    public static int setCurrentPage(GuideActivity receiver, int page) {
        receiver.currentPage = page;
        return page;
    }

    public static IndicatorView getIndicator(GuideActivity receiver) {
        return receiver.indicator;
    }

    public static int[] getGuideResIds(GuideActivity receiver) {
        return receiver.guideResIds;
    }

    public static ImageView getStartButton(GuideActivity receiver) {
        return receiver.startButton;
    }

    @Override
    public void onClick(View v) {
        // Acts only on the last page; with three images that is index 2, and taps on earlier pages
        // do nothing.
        if (currentPage == guideResIds.length - 1) {
            finish();
            // Zero animations close the guide without a transition.
            overridePendingTransition(0, 0);
        }
    }
}
