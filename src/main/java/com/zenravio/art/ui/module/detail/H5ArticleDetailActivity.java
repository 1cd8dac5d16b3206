/*
 * Shows an article as a web page in a WebView. initData shows the loading overlay and asks
 * CommentPresenter for the article by id. onSuccess stores it and loads its url through
 * ArticleWebviewManager, and onError shows a failure on the PageController. Actions from the page
 * arrive numbered through dispatchWebAction. Toggles and comments go through the presenter, and
 * their results are posted back into the WebView as runnables. The static accessors expose private
 * state and methods to the helper listener and runnable classes.
 */
package com.zenravio.art.ui.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zenravio.art.R;
import com.zenravio.art.bean.Article;
import com.zenravio.art.bean.Comment;
import com.zenravio.art.manager.detail.ArticleWebviewManager;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.main.H5Activity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.umeng.analytics.MobclickAgent;

import com.squareup.picasso.Target;
import unnamed.CommentCallback;
import unnamed.CommentPresenter;
import unnamed.CommentLauncher;
import unnamed.ExtrasBuilder;
import unnamed.FailMessages;
import unnamed.H5ArticleImageTarget;
import unnamed.H5ArticleMenuListener;
import unnamed.H5CommentFeedbackRunnable;
import unnamed.H5IntFeedbackRunnable;
import unnamed.H5WebViewListener;
import unnamed.H5ArticleListener;
import unnamed.IntentLauncher;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;
import unnamed.PageController;
import unnamed.PageType;
import unnamed.ShareDialog;
import unnamed.ShareParams;
import unnamed.ShareSource;
import unnamed.StringUtils;
import unnamed.TitleBarController;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * H5 文章详情页
 */
public class H5ArticleDetailActivity extends BaseTitleBarActivity
        implements View.OnClickListener, CommentCallback<Article> {

    private WebView webView;
    private Article article;
    private long detailId;

    private PageController stateView;
    private CommentPresenter articlePresenter;


    /**
     * Action 1 opens an H5Activity for url, using value as title. Action 2 opens another article
     * page whose id is parsed from url. Action 3 toggles item url, on when targetId is nonzero,
     * once checkNet passes. Action 4 opens the profile of user id url. A non-numeric url or
     * targetId throws NumberFormatException here. Any other action code is ignored.
     */
    private void handleWebAction(int action, String value, String url, String targetId) {
        switch (action) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("h5_url", url);
                bundle.putString("title", value);
                IntentLauncher.startForResult(this, H5Activity.class, 8224, bundle);
                break;
            case 2:
                IntentLauncher.startForResult(this, H5ArticleDetailActivity.class, 8208, ExtrasBuilder.build(-1, Long.parseLong(url)));
                break;
            case 3:
                if (!checkNet()) {
                    return;
                }
                articlePresenter.toggleState(Integer.parseInt(url), Integer.parseInt(targetId) != 0);
                break;
            case 4:
                MobclickAgent.onEvent(this, "art_detail_avatar", "" + url);
                Bundle args = new Bundle();
                args.putLong("userId", Long.parseLong(url));
                IntentLauncher.start(this, PersonalCenterActivity.class, args);
                break;
        }
    }

    public static WebView getWebView(H5ArticleDetailActivity activity) {
        return activity.webView;
    }

    public static PageController getStateView(H5ArticleDetailActivity activity) {
        return activity.stateView;
    }

    /**
     * The screen's content, hidden while the loading overlay behind it shows.
     */
    public static View getContentView(H5ArticleDetailActivity activity) {
        return (View) activity.webView.getParent();
    }

    public static void dispatchWebAction(H5ArticleDetailActivity activity, int action, String value, String url, String targetId) {
        activity.handleWebAction(action, value, url, targetId);
    }

    public static void loadUrlFrom(H5ArticleDetailActivity activity, String url) {
        activity.loadUrl(url);
    }

    public static Article getArticle(H5ArticleDetailActivity activity) {
        return activity.article;
    }

    public static long getDetailId(H5ArticleDetailActivity activity) {
        return activity.detailId;
    }

    public static String getReportTitle(H5ArticleDetailActivity activity) {
        return activity.buildReportTitle();
    }

    public static void saveCoverFrom(H5ArticleDetailActivity activity) {
        activity.saveCover();
    }

    /**
     * Holds the cover URL set by saveCover just before the image load starts.
     */
    public static String getImageUrl(H5ArticleDetailActivity activity) {
        return activity.imageUrl;
    }

    private void loadUrl(String url) {
        // A new manager is attached on each call, each with a fresh H5WebViewListener.
        ArticleWebviewManager manager = new ArticleWebviewManager();
        manager.attach(webView, new H5WebViewListener(this));
        manager.load(url);
    }

    private void postComment(String text) {
        articlePresenter.postComment(text);
    }

    /**
     * Returns true only when the user is logged in and online. In every other case it starts login
     * with request 1002 and returns false.
     */
    private boolean checkNet() {
        if (!UserManager.getInstance().isLogin() || !NetworkUtil.isNetworkAvailable()) {
            IntentLauncher.startLoginForResult(this, 1002);
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(NetworkUtil.getContext(), NetworkUtil.getContext().getResources().getString(R.string.not_network));
            return false;
        }
        return true;
    }


    private void onMoreClick() {
        // The menu needs the loaded article, for its publisher and for the report title.
        if (article == null) {
            ToastUtil.show(this, "正在加载数据");
            return;
        }
        boolean isSelf = UserManager.getInstance().isSelf(article.publisher.id);
        ShareParams params = new ShareParams();
        params.deleteText = isSelf ? "删除" : "举报";
        params.deleteIcon = isSelf ? R.drawable.btn_delete_dialog : R.drawable.btn_report_dialog;
        params.deleteAction = isSelf ? 1 : 3;
        ShareDialog dialog = ShareDialog.show(this, params, ShareSource.FROM_ARTICLE_DETAIL, detailId + "");
        H5ArticleMenuListener handler = new H5ArticleMenuListener(this);
        dialog.setListener(handler);
    }

    private void saveCover() {
        // Saving needs a loaded article with a non-empty cover URL; otherwise only a notice is
        // shown.
        if (article == null || article.cover == null || StringUtils.isEmpty(article.cover.url)) {
            ToastUtil.show(this, "正在加载图片");
        } else {
            showProgressDialog(true, "正在保存图片", true);
            // imageUrl is set before the load so the target can read it back through getImageUrl.
            imageUrl = article.cover.url;
            ImageLoader.load(this, imageUrl, imageSaver);
        }
    }

    private String buildReportTitle() {
        // Dereferences article, so it is reachable only once the article has loaded, as the menu
        // ensures.
        return "举报“" + article.publisher.nickname + "”发布的文章";
    }

    @Override
    public void initViews(View contentView) {
        stateView = new H5ArticleListener(this);
        articlePresenter = new CommentPresenter(this);
        stateView.setFailMessages(FailMessages.create(PageType.ARTICLE_DETAIL));
        // The overlay is placed in the activity's content layout, next to the WebView's container.
        stateView.setContainer(getContentLayout());
    }

    @Override
    public void onSuccess(Article result) {
        // A null result is ignored, which leaves the loading overlay showing.
        if (result != null) {
            this.article = result;
            loadUrl(article.url);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Unknown error codes are ignored. For known ones the loading overlay is shown first if
        // needed, then switched to the failure message.
        if (FailMessages.isKnownCode(errorCode)) {
            if (!stateView.isLoadingVisible()) {
                stateView.showLoading();
            }
            stateView.showFailure(errorCode);
        }
    }

    @Override
    public void initTitleBar(TitleBarController mTitleBar) {
        View titleBar = LayoutInflater.from(this).inflate(R.layout.titlebar_detail_right, null);
        mTitleBar.addRightView(titleBar);
        // Unlike the base detail screens, both buttons are live at once, and a tap before loading
        // is handled in onMoreClick.
        titleBar.findViewById(R.id.iv_more).setOnClickListener(this);
        titleBar.findViewById(R.id.iv_comment).setOnClickListener(this);
        titleBar.findViewById(R.id.tv_purchase).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onToggled(int identity, boolean toggled) {
        int value = toggled ? 1 : 0;
        // Posted through the WebView so the page is updated on the view's thread; true becomes 1
        // and false becomes 0.
        webView.post(new H5IntFeedbackRunnable(this, identity, value));
    }

    @Override
    public void onCommentChanged(boolean isSuccess, Comment comment) {
        if (isSuccess) {
            // Only a successful comment is pushed into the page, while the toast reports either
            // outcome.
            webView.post(new H5CommentFeedbackRunnable(this, comment));
        }
        ToastUtil.show(this, "评论" + (isSuccess ? "成功" : "失败"));
    }

    @Override
    public View createContentView() {
        detailId = getIntent().getExtras().getLong("key_detail_id");
        // The WebView is built from NetworkUtil's context rather than the activity and sits alone
        // in a full-size white container.
        webView = new WebView(NetworkUtil.getContext());
        RelativeLayout view = new RelativeLayout(this);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(getResources().getColor(R.color.c3_white));
        view.addView(webView);
        return view;
    }

    @Override
    public void initData() {
        stateView.showLoading();
        articlePresenter.loadArticle(detailId);
    }

    @Override
    public void initListeners() {

    }


    public void startComment() {
        CommentLauncher.launch(this, this::postComment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1000 login result is handled here: it continues the comment, and unlike the
        // other detail pages nothing is reloaded.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 1000:
                        startComment();
                        break;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Kept in a field because Picasso holds targets only weakly, so a local target could be
     * collected before the image arrives.
     */
    Target imageSaver = new H5ArticleImageTarget(this);
    private String imageUrl;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment:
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
    protected void onDestroy() {
        super.onDestroy();
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.removeAllViews();
        // The WebView is cleared and destroyed only after the window's views are removed, so it is
        // already detached when destroyed.
        webView.removeAllViews();
        webView.destroy();
    }
}
