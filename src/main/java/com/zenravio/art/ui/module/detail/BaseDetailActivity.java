/*
 * Provides the shared base for the artwork and article detail screens. It builds a title bar with
 * comment and more buttons, which stay invisible until a detail arrives and the network is
 * available. createDetailView stores the page, presenter and refresher and starts loading.
 * initListeners then needs those fields, so it relies on createDetailView having run first.
 * Comments go from CommentLauncher to presenter.postComment, and on success the new comment is put
 * first in the list. Subclasses supply showDetail for the more menu and may override
 * onTitleBarReady and updateCommentVisibility.
 */
package com.zenravio.art.ui.module.detail;

import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.art.R;
import com.zenravio.art.bean.Detail;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.BaseRefreshDataActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseDetailActionHandler;
import unnamed.CommentLauncher;
import unnamed.DetailCommentPage;
import unnamed.DetailLoader;
import unnamed.DetailPresenter;
import unnamed.FailMessages;
import unnamed.IntentLauncher;
import unnamed.NetworkUtil;
import unnamed.Refresher;
import unnamed.TitleBarController;
import unnamed.UserManager;
import unnamed.ToastUtil;

/**
 * 作品详情页和文章详情页的基类
 */
public abstract class BaseDetailActivity<T extends Detail> extends BaseRefreshDataActivity implements View.OnClickListener {

    /**
     * Title-bar buttons set in initTitleBar; updateCommentVisibility switches them between VISIBLE
     * and INVISIBLE.
     */
    public View commentButton;
    public View moreButton;
    /**
     * Set by the subclass from its intent extras, and used for analytics and the share dialog.
     */
    public long detailId;
    /**
     * These three fields are set by createDetailView and cleared in onDestroy.
     */
    public DetailPresenter<T> presenter;
    public Refresher refresher;
    public DetailCommentPage<T> detailFragment;

    /**
     * A posted comment is inserted at list index 0, the list is moved to position 2, and the
     * comment count goes up by one. A failure only shows the toast.
     */
    private void onCommentResponse(Response response) {
        if (response.isSuccess()) {
            ((DetailCommentPage) detailFragment).addItem(0, response.data);
            detailFragment.getListView().getListView().setSelection(2);
            detailFragment.addCommentNum();
        }
        ToastUtil.show(this, "评论" + (response.isSuccess() ? "成功" : "失败"));
    }

    private void submitCommentText(String text) {
        presenter.postComment(text, this::onCommentResponse);
    }

    /**
     * Registered via setResultListener and called with each loaded detail; its only effect is
     * updating the title bar buttons.
     */
    private void onDetailReceived(Detail detail) {
        updateCommentVisibility((T) detail);
    }

    /**
     * Until the first detail has loaded, a loading notice is shown instead of the menu.
     */
    private void onMoreClick() {
        if (detailFragment.getDetail() == null) {
            ToastUtil.show(this, "正在加载数据");
        } else {
            showDetail((T) detailFragment.getDetail());
        }
    }

    public abstract void showDetail(T detail);

    /**
     * The static forwarders let code outside the class reach the private callbacks.
     */
    public static void notifyDetail(BaseDetailActivity activity, Detail detail) {
        activity.onDetailReceived(detail);
    }

    public static void notifyCommentResult(BaseDetailActivity activity, Response response) {
        activity.onCommentResponse(response);
    }

    public static void notifySubmitComment(BaseDetailActivity activity, String text) {
        activity.submitCommentText(text);
    }

    @Override
    public void initTitleBar(TitleBarController mTitleBar) {
        View titleBar = LayoutInflater.from(this).inflate(R.layout.titlebar_detail_right, null);
        mTitleBar.addRightView(titleBar);
        // The purchase link is hidden here for every subclass; the artwork page takes it over in
        // onTitleBarReady.
        titleBar.findViewById(R.id.tv_purchase).setVisibility(View.INVISIBLE);
        moreButton = titleBar.findViewById(R.id.iv_more);
        commentButton = titleBar.findViewById(R.id.iv_comment);
        moreButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the buttons' space in the title bar while the detail is
        // still loading.
        moreButton.setVisibility(View.INVISIBLE);
        commentButton.setVisibility(View.INVISIBLE);
        onTitleBarReady(titleBar);
    }

    /**
     * Called at the end of initTitleBar with the inflated view, so subclasses can find their own
     * title-bar views in it.
     */
    public void onTitleBarReady(View titleBar) {
    }

    /**
     * Decides only on current network state, not on the detail passed in; subclasses override it
     * to react to the detail.
     */
    public void updateCommentVisibility(T detail) {
        if (NetworkUtil.isNetworkAvailable()) {
            commentButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.INVISIBLE);
            moreButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Dereferences detailFragment and refresher, so it needs createDetailView to have run
        // first.
        detailFragment.setResultListener(this::onDetailReceived);
        refresher.setListener(new BaseDetailActionHandler(this));
    }

    /**
     * Wires the page to its presenter, loader and refresher, then starts loading right away. The
     * fields are set before setupView so that callbacks arriving during the load can find them.
     */
    public View createDetailView(DetailCommentPage<T> fragment,
                                 DetailLoader loader,
                                 Refresher refresher,
                                 DetailPresenter<T> presenter,
                                 FailMessages messages) {
        this.detailFragment = fragment;
        this.presenter = presenter;
        this.refresher = refresher;
        this.detailFragment.setDataSource(presenter);
        this.detailFragment.setLoader(loader);
        this.detailFragment.setFailMessages(messages);
        this.detailFragment.setAdapter(refresher);
        this.detailFragment.setupView();
        return detailFragment.getRootView();
    }

    /**
     * Opens the comment input and posts the text that is entered.
     */
    public void startComment() {
        CommentLauncher.launch(this, this::submitCommentText);
    }

    public void saveCover() {
        detailFragment.saveCover();
    }

    public String getReportTitle() {
        return detailFragment.getReportTitle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment:
                // A guest goes to login with request 1000, and the subclass's onActivityResult
                // then starts the comment.
                MobclickAgent.onEvent(this, "art_detail_comment", detailId + "");
                if (!UserManager.getInstance().isLogin()) {
                    IntentLauncher.startLoginForResult(this, 1000);
                } else {
                    startComment();
                }
                break;
            case R.id.iv_more:
                onMoreClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refresher = null;
        // The page is released once and then dropped, so a second onDestroy finds null and skips
        // it.
        if (detailFragment != null) {
            detailFragment.release();
            detailFragment = null;
        }
        presenter = null;
    }
}
