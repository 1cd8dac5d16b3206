/*
 * Runs the artwork detail screen on top of the shared detail base. It adds a floating collect
 * button and a purchase-consultation link in the title bar. Every loaded detail is routed through
 * updateCommentVisibility into bindArtwork, which decides whether those controls show. A collect
 * goes through a confirmation dialog, then ArtDetailPresenter, then onCollectResponse, which
 * patches the cached Artwork in place. Actions that need login start the login screen with request
 * codes 1000, 1001 or 1003. onActivityResult resumes the matching action and reloads the detail; a
 * collect is resumed through the awaitingLogin flag on the next bindArtwork.
 */
package com.zenravio.art.ui.module.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Detail;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.message.talking.TalkingActivity;
import com.zenravio.art.widget.ShowHideOnScroll;
import com.umeng.analytics.MobclickAgent;

import unnamed.ArtDetailActionHandler;
import unnamed.ArtDetailPresenter;
import unnamed.CollectDialog;
import unnamed.DetailCommentPage;
import unnamed.DetailLoader;
import unnamed.DetailPresenter;
import unnamed.FailMessages;
import unnamed.IntentLauncher;
import unnamed.NetworkUtil;
import unnamed.PageType;
import unnamed.Refresher;
import unnamed.ShareDialog;
import unnamed.ShareParams;
import unnamed.ShareSource;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.ArtworkDetailView;

/**
 * 作品详情页
 */
public class ArtDetailActivity extends BaseDetailActivity implements View.OnClickListener {
    /**
     * Title-bar purchase link, taken in onTitleBarReady; it stays INVISIBLE until bindArtwork runs
     * online.
     */
    private View purchaseView;
    /**
     * From the launching intent; it only decides whether the delete entry shows in the more menu
     * on the user's own work.
     */
    private boolean canDelete;
    private FloatingActionButton collectButton;
    /**
     * Set by a successful 1003 login result and cleared by the next bindArtwork, which then
     * reopens the collect dialog if the work can still be collected.
     */
    private boolean awaitingLogin;


    /**
     * The progress dialog is closed on either outcome; only a success updates the cached artwork
     * and sends the analytics event.
     */
    private void onCollectResponse(Response response) {
        showProgressDialog(false, null);
        if (response.isSuccess()) {
            applyCollectState(true);
            MobclickAgent.onEvent(this, "art_detail_collect_success", detailId + "");
        }
        ToastUtil.show(this, "收藏" + (response.isSuccess() ? "成功" : "失败"));
    }

    /**
     * These static forwarders let code outside the class reach the private collect methods.
     */
    public static void updateCollectState(ArtDetailActivity activity, boolean state) {
        activity.applyCollectState(state);
    }

    public static void collectOrPrompt(ArtDetailActivity activity, boolean cancelled) {
        activity.requestCollect(cancelled);
    }

    /**
     * The dialog argument is ignored; dismissing only re-enables the button that onCollectClick
     * disabled.
     */
    public static void dismissCollectDialog(ArtDetailActivity activity, DialogInterface dialog) {
        activity.collectButton.setEnabled(true);
    }

    public static void handleCollectResponse(ArtDetailActivity activity, Response response) {
        activity.onCollectResponse(response);
    }

    /**
     * Changes the cached Artwork in place (count, flag and, on a collect, the collector) and
     * re-binds it as a loaded detail instead of reloading from the network. A true state followed by false
     * puts the count back where it started.
     */
    private void applyCollectState(boolean state) {
        Artwork art = (Artwork) detailFragment.getDetail();
        if (state) {
            art.collectionNum++;
            art.isCollection = 1;
            art.collector = UserManager.getInstance().getUser();
            setCollectButtonVisible(false);
        } else {
            art.collectionNum--;
            art.isCollection = 0;
            setCollectButtonVisible(true);
        }
        // Goes through the override to bindArtwork, which re-reads isCollection and shows or hides
        // the button again to match. For example, collectionNum 5 becomes 6 on a collect, and the
        // button stays hidden.
        updateCommentVisibility(art);
    }

    private void setCollectButtonVisible(boolean visible) {
        // Does nothing until a detail has loaded, because the list and the artwork are not
        // available before that.
        if (detailFragment == null || detailFragment.getDetail() == null) return;
        if (visible) {
            // The touch listener on the list lets the button hide and show as the user scrolls.
            // The hide branch removes it, so a hidden button is not brought back by scrolling.
            ShowHideOnScroll listener = new ShowHideOnScroll(collectButton);
            detailFragment.getListView().getListView().setOnTouchListener(listener);
            collectButton.setVisibility(View.VISIBLE);
            collectButton.setEnabled(true);
            collectButton.setOnClickListener(this);
        } else {
            detailFragment.getListView().getListView().setOnTouchListener(null);
            collectButton.setVisibility(View.GONE);
        }
    }

    public void bindArtwork(Artwork artwork) {
        super.updateCommentVisibility(artwork);
        if (NetworkUtil.isNetworkAvailable()) {
            // Purchase shows only for a work on sale that the user did not publish. The collect
            // button shows only when the work is neither the user's own nor already collected.
            boolean isPublisher = UserManager.getInstance().isSelf(artwork.publisher.id);
            purchaseView.setVisibility(artwork.isSale() && !isPublisher ? View.VISIBLE : View.GONE);
            if (isPublisher || artwork.isCollection()) {
                setCollectButtonVisible(false);
            } else {
                setCollectButtonVisible(true);
            }

            // Resumes a collect started before login: if the work turns out to be collected
            // already, or to be the user's own, the button is hidden; otherwise the collect dialog
            // reopens.
            if (awaitingLogin) {
                awaitingLogin = false;
                if (isPublisher || artwork.isCollection()) {
                    setCollectButtonVisible(false);
                } else {
                    onCollectClick();
                }
            }
        } else {
            // Offline, the collect button is hidden, and purchaseView keeps whatever visibility it
            // already had.
            setCollectButtonVisible(false);
        }
    }

    /**
     * Receives the CollectDialog result: a cancel only re-enables the button, and a confirm asks
     * the presenter to collect.
     */
    private void requestCollect(boolean cancelled) {
        if (cancelled) {
            collectButton.setEnabled(true);
        } else {
            showProgressDialog(true, "正在收藏");
            ((ArtDetailPresenter) presenter).toggleState(true, this::onCollectResponse);
        }
    }

    /**
     * The button is disabled while the dialog is open to block repeat taps, and the dismiss
     * listener enables it again. A guest is sent to login with 1003 instead.
     */
    private void onCollectClick() {
        if (UserManager.getInstance().isLogin()) {
            collectButton.setEnabled(false);
            Artwork artwork = (Artwork) detailFragment.getDetail();
            CollectDialog dialog = CollectDialog.show(this, artwork.artist.name, artwork.workname, this::requestCollect);
            dialog.setOnDismissListener(dialogInterface -> collectButton.setEnabled(true));
        } else {
            IntentLauncher.startLoginForResult(this, 1003);
        }
    }

    /**
     * Needs a logged-in user, because it reads the current user's id. Callers reach it only after
     * a login check or a 1001 login result.
     */
    private void openConsultation() {
        long friendId = ((Artwork) detailFragment.getDetail()).publisher.id;
        long myId = UserManager.getInstance().getUser().id;
        IntentLauncher.start(this, TalkingActivity.class, TalkingActivity.createArguments(((Artwork) detailFragment.getDetail()).id, myId, ((Artwork) detailFragment.getDetail()).publisher.nickname, friendId));
    }

    @Override
    public void initViews(View contentView) {
        collectButton = getView(R.id.asb_button);
    }

    @Override
    public void showDetail(Detail detail) {
        // Reached from the base class's more button once a detail is loaded.
        showMoreMenu((Artwork) detail);
    }

    @Override
    public void onTitleBarReady(View titleBar) {
        purchaseView = titleBar.findViewById(R.id.tv_purchase);
        purchaseView.setOnClickListener(this);
        purchaseView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateCommentVisibility(Detail detail) {
        // Overrides the base hook so each loaded detail, and each local collect change, also
        // recomputes the collect and purchase controls.
        bindArtwork((Artwork) detail);
    }

    public void showMoreMenu(Artwork art) {
        // isOther compares the current user with the collector when the work is collected, and
        // with the publisher otherwise.
        long collectorId = art.isCollection() ? art.collector.id : art.publisher.id;
        boolean isOther = !UserManager.getInstance().isSelf(collectorId);

        ShareParams params = new ShareParams();
        // Other users' works get uncollect (action 2) when collected and report (action 3)
        // otherwise. The user's own work gets delete (action 1), shown only when canDelete is set.
        if (!UserManager.getInstance().isSelf(art.publisher.id)) {
            if (art.isCollection()) {
                params.deleteText = "取消收藏";
                params.deleteIcon = R.drawable.btn_uncollect;
                params.deleteAction = 2;
            } else {
                params.deleteText = "举报";
                params.deleteIcon = R.drawable.btn_report_dialog;
                params.deleteAction = 3;
            }
        } else {
            params.deleteVisible = canDelete;
            params.deleteText = "删除";
            params.deleteIcon = R.drawable.btn_delete_dialog;
            params.deleteAction = 1;
        }
        ShareDialog dialog = ShareDialog.show(this, params, ShareSource.FROM_ART_DETAIL, detailId + "");
        ArtDetailActionHandler handler = new ArtDetailActionHandler(this, isOther, art);
        dialog.setListener(handler);
    }

    @Override
    public View createContentView() {
        // Every argument comes from the launching intent's extras; the adapter position defaults
        // to -1 when absent.
        Bundle args = getIntent().getExtras();
        canDelete = args.getBoolean("key_can_delete");
        detailId = args.getLong("key_detail_id");
        User user = (User) args.getSerializable("key_detail_collect_user");
        setPosition(args.getInt("key_detail_adapter_position", -1));

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_art_detail, null);
        // The collector user from the extras is handed to the artwork page view.
        DetailCommentPage<Artwork> fragment = new ArtworkDetailView(this, user);
        DetailLoader loader = new DetailLoader(true,detailId);
        Refresher refresher = new Refresher(this);
        DetailPresenter<Artwork> presenter = new ArtDetailPresenter(detailId);
        FailMessages messages = FailMessages.create(PageType.ART_DETAIL);
        View detailView = createDetailView(fragment, loader, refresher, presenter, messages);
        RelativeLayout roots = (RelativeLayout) rootView;
        // Index 0 puts the detail view first in the layout's drawing order, so the layout's own
        // children draw above it.
        roots.addView(detailView, 0);
        return rootView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result first hides the collect button; bindArtwork shows it again on the next
            // load. 1000 continues the comment that was waiting for login, 1001 the consultation,
            // 1003 marks the collect as pending; then the detail reloads. Exceptions are swallowed,
            // so a failure here leaves the page as it is.
            try {
                setCollectButtonVisible(false);
                switch (requestCode) {
                    case 1000:
                        startComment();
                        break;
                    case 1001:
                        openConsultation();
                        break;
                    case 1003:
                        awaitingLogin = true;
                        break;
                }
                detailFragment.load(null);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the comment and more buttons; this override adds collect and
        // purchase.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.asb_button:
                MobclickAgent.onEvent(this, "art_detail_collect", detailId + "");
                onCollectClick();
                break;
            case R.id.tv_purchase:
                MobclickAgent.onEvent(this, "art_detail_purchase_consulting", detailId + "");
                if (!UserManager.getInstance().isLogin()) {
                    // A guest must log in first, and the 1001 result opens the consultation
                    // afterwards.
                    IntentLauncher.startLoginForResult(this, 1001);
                } else {
                    openConsultation();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // Runs after super.onDestroy, so the base class has already released the page before the
        // window's views are cleared.
        decorView.removeAllViews();
    }
}
