/*
 * Base screen that wraps a subclass's content view in a shared layout, with an optional title bar.
 * onCreate asks the subclass for its content view, sets the wrapped root as the screen, then calls
 * initViews, initData and initListeners in that order, and lastly initTitleBar, only when the bar
 * is enabled. Back clicks on the bar go through canFinish, which subclasses can override to refuse
 * closing.
 */
package com.zenravio.art.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.LayoutHelper;
import unnamed.TitleBarController;
import unnamed.TitleBarListeners;

public abstract class BaseTitleBarActivity extends BaseActivity {
    private boolean hasTitleBar;

    private LayoutHelper layoutHelper;

    private TitleBarController titleBar;

    public BaseTitleBarActivity() {
        // The no-argument constructor turns the title bar on.
        this(true);
    }

    public BaseTitleBarActivity(boolean hasTitleBar) {
        this.hasTitleBar = hasTitleBar;
    }

    public abstract void initViews(View layout);

    public abstract void initTitleBar(TitleBarController titleBar);

    public <T extends View> T getView(int id) {
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the result is assigned, not here.
        return (T) findViewById(id);
    }

    public <T extends View> T findView(View container, int id) {
        return (T) container.findViewById(id);
    }

    public RelativeLayout getContentLayout() {
        // layoutHelper is set in onCreate, so this and getTitleBarView throw NullPointerException
        // if called before it.
        return layoutHelper.getRootLayout();
    }

    public View getTitleBarView() {
        return titleBar.getBarView();
    }

    public abstract View createContentView();

    public abstract void initData();

    public abstract void initListeners();

    public boolean canFinish() {
        return true;
    }

    private void tryFinish() {
        if (canFinish()) {
            finish();
        }
    }

    /**
     * Static way in to the private tryFinish for code outside this class; finishing still depends
     * on canFinish.
     */
    public static void tryFinishFor(BaseTitleBarActivity activity) {
        activity.tryFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutHelper = new LayoutHelper(
                this, createContentView(), hasTitleBar);
        titleBar = layoutHelper.getTitleBar();
        setContentView(layoutHelper.getRootLayout());

        // Views are bound before data and listeners are set up, so initData may use fields that
        // initViews assigns.
        initViews(layoutHelper.getContentView());
        initData();
        initListeners();

        if (hasTitleBar) {
            // Without a title bar neither initTitleBar nor the back listener runs, so subclasses
            // built with false can leave initTitleBar empty.
            initTitleBar(titleBar);
            titleBar.setOnBackClickListener(TitleBarListeners.create(this));
        }
    }

}
