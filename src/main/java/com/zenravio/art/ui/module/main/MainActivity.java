/*
 * Hosts the home feed: a pull-to-refresh list whose header holds a carousel with its indicator and
 * a banner for a newly published artwork. createContentView builds the list, its adapter, its data
 * source and the header before the activity layout is inflated. initViews and initListeners then
 * attach these objects, so they must already exist. Title bar taps start publishing (through login
 * when signed out), open the member page or scroll to the top. onActivityResult routes returns
 * from login, publishing and artwork detail by request codes 17, 16 and 8208.
 */
package com.zenravio.art.ui.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Carousel;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Image;
import com.zenravio.art.bean.Popup;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.mine.MineActivity;
import com.zenravio.art.ui.module.publish.AddArtActivity;
import com.zenravio.art.widget.AutoScrollViewpager;
import com.zenravio.art.widget.HWRatioImageView;
import com.zenravio.art.widget.IndicatorView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AppPreferences;
import unnamed.CarouselClickListener;
import unnamed.ConfirmDialog;
import unnamed.ExtrasBuilder;
import unnamed.HomeFeedAdapter;
import unnamed.HomePageAdapter;
import unnamed.HomePageItemListener;
import unnamed.ImageLoader;
import unnamed.IntentLauncher;
import unnamed.MainActionCallback;
import unnamed.MainCarouselCallback;
import unnamed.MainDataRunnable;
import unnamed.MainLoadRunnable;
import unnamed.MainRefreshTask;
import unnamed.MainStatusCallback;
import unnamed.MessageTabHelper;
import unnamed.PresenterHost;
import unnamed.PopupDialog;
import unnamed.PopupManager;
import unnamed.PullRecycleGroup;
import unnamed.RemindData;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.UpdateChecker;
import unnamed.UpdatePrompter;
import unnamed.UserManager;

/**
 * 主界面
 */
public class MainActivity extends BaseTitleBarActivity implements View.OnClickListener {

    /**
     * Created in createContentView, which must run before initViews, initListeners and onDestroy
     * use them.
     */
    public PullRecycleGroup<HomePageItem> homeList;
    public PresenterHost homeTracker;
    public HomeFeedAdapter feedAdapter;

    private PopupDialog popupDialog;

    private FrameLayout container;

    private LinearLayout headerView;//广告头的View
    private AutoScrollViewpager topicPager;//广告头的图片轮播器
    private List<Carousel> carousels;
    private IndicatorView indicator;//轮播指示器

    /**
     * Uptime of the last unpaired title tap, or 0 when no tap is waiting for a second one.
     */
    private long lastTitleClickTime = 0;

    /**
     * 右上角的会员图标 可以根据消息显示红点
     */
    private ImageView memberButton;

    /**
     * 创建作品成功提示 封面图
     */
    private HWRatioImageView publishImage;
    private View publishItem;
    /**
     * 创建作品成功 对应的作品ID
     */
    private int publishedArtId;
    /**
     * Keeps the timer from showPublishItem so a later call or onDestroy can cancel it.
     */
    private Timer publishTimer;



    /**
     * Scrolls the feed to the top when the title is tapped twice less than 500 ms apart. Example:
     * a tap at 1000 ms records 1000. A tap at 1300 ms is 300 ms later, so the list scrolls and the
     * value resets to 0. Had it come at 1600 ms, 600 ms would be too slow, and 1600 would become
     * the new first tap.
     */
    private void onTitleClick() {
        if (lastTitleClickTime > 0) {
            if (SystemClock.uptimeMillis() - lastTitleClickTime < 500) {
                homeList.getListView().getRecyclerView().smoothScrollToPosition(0);
                lastTitleClickTime = 0;
            } else {
                lastTitleClickTime = SystemClock.uptimeMillis();
            }
        } else {
            lastTitleClickTime = SystemClock.uptimeMillis();
        }
    }

    /**
     *隐藏 创建成功提示
     */
    private void hidePublishItem() {
        publishItem.setVisibility(View.GONE);
    }

    /**
     * Static entry point so helper callbacks in other packages can reach this private action; the
     * other ...For methods work the same way.
     */
    public static void hidePublishItemFor(MainActivity activity) {
        activity.hidePublishItem();
    }

    /**
     * 显示创建成功提示
     */
    private void showPublishItem() {
        publishItem.setVisibility(View.VISIBLE);
        // The task runs on the Timer's own background thread, not the UI thread, about 2000 ms
        // after the banner is shown. A new banner and the screen's end cancel the previous timer.
        if (publishTimer != null) publishTimer.cancel();
        publishTimer = new Timer();
        publishTimer.schedule(new MainRefreshTask(this, null), 2000L);
    }

    /**
     * A single runnable per activity, so the instance schedulePopup posts is the same one onPause
     * removes.
     */
    Runnable popupTask = MainLoadRunnable.create(this);

    /**
     * Posts the popup 5 s later only when PopupManager reports one is due for this scene and no
     * popup dialog is on screen. onPause drops the pending post, and the next onResume schedules
     * it again.
     */
    private void schedulePopup() {
        if (PopupManager.shouldShowPopup(this, Popup.SCENE_TYPE)) {
            if (popupDialog == null || !popupDialog.isShowing()) {
                postDelayed(popupTask, 5000);
            }
        }
    }


    private void showCommentDialog() {
        // Only signed-in users are asked; MainStatusCallback handles the confirm tap.
        if (AppPreferences.isLoggedIn(MainActivity.this)) {
            RemindData remindData = new RemindData();
            remindData.confirmText = getResources().getString(R.string.comment_confirm);
            remindData.cancelText = getResources().getString(R.string.comment_cancel);
            remindData.title = getResources().getString(R.string.comment_title);
            remindData.content = getResources().getString(R.string.comment_content);
            ConfirmDialog dialog = ConfirmDialog.show(MainActivity.this, remindData, true);
            dialog.setConfirmListener(MainStatusCallback.create(this));
        }
    }

    /**
     * 检查更新提示
     */
    private void promptUpdate() {
        UpdatePrompter.show(this);
    }

    public static void promptUpdateFor(MainActivity activity) {
        activity.promptUpdate();
    }


    /**
     * PopupManager.getPopup() must return a popup here, since its id is read without a check and
     * saved as soon as the dialog is shown.
     */
    private void showPopup() {
        Popup popup = PopupManager.getPopup();
        popupDialog = PopupDialog.show(this, popup);
        AppPreferences.savePopupId(this, popup.id);
    }

    public static void showPopupFor(MainActivity activity) {
        activity.showPopup();
    }

    private void scrollToTop(){
        homeList.getListView().getRecyclerView().smoothScrollToPosition(0);
    }

    public static void scrollToTopFor(MainActivity activity) {
        activity.scrollToTop();
    }

    private void updateMemberIcon() {
        MessageTabHelper.updateBadge(this, memberButton);
    }

    public static void updateMemberIconFor(MainActivity activity) {
        activity.updateMemberIcon();
    }

    public static List<Carousel> getCarousels(MainActivity activity) {
        return activity.carousels;
    }


    /**
     * Puts the list's root into the container and adds the header, which holds the carousel and
     * the publish banner, to the list; the banner view is looked up inside that header.
     */
    @Override
    public void initViews(View contentView) {
        container = getView(R.id.fl_container);
        container.addView(homeList.getRootView());
        publishItem = findView(headerView,R.id.rl_publish_art_item);
        homeList.setListBackgroundColor(getResources().getColor(R.color.c4_dark_gray));

        homeList.getListView().addHeader(headerView);

        feedAdapter.setLoadImages(true);
    }

    /**
     * 更新广告栏的轮播图
     * @param carousels 轮播图数据
     */
    public void updateCarousels(List<Carousel> carousels){
        if(this == null ) return;
        this.carousels = carousels;
        List<Image> list = new ArrayList<>();
        // A null or empty list still replaces the stored carousels but leaves the pager untouched.
        if(carousels == null || carousels.size() == 0) {
            return;
        }else{
            // Only carousels that have an image add a page to the pager.
            for(Carousel carousel : carousels){
                if(carousel.img!= null)
                list.add(carousel.img);
            }
            topicPager.init(this,list);
        }
    }


    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setIcon(TitleBarPosition.POSITION_CENTER, R.drawable.logo, this);

        memberButton = new ImageView(this);
        memberButton.setImageResource(R.drawable.btn_member);
        controller.addRightView(memberButton);

        ImageView ivAdd = new ImageView(this);
        ivAdd.setImageResource(R.drawable.btn_add);
        controller.addLeftView(ivAdd);

        controller.getLeftView().setOnClickListener(this);
        controller.getRightView().setOnClickListener(this);
        controller.getCenterView().setOnClickListener(this);
    }

    @Override
    public View createContentView() {


        // Wires the list to its adapter, data source and carousel callback, then prepares the
        // header before setupView and before the activity layout is inflated.
        homeTracker = new PresenterHost();
        feedAdapter = new HomeFeedAdapter();
        homeList = new HomePageAdapter(this, this);
        homeList.setAdapter(feedAdapter);
        homeList.setDataSource(homeTracker);
        homeList.setCarouselListener(new MainCarouselCallback(this));


        //获取头布局 topicPager
        headerView = (LinearLayout) View.inflate(this, R.layout.layout_publish_success, null);
        // The header is inflated without a parent, so the minimum width keeps it as wide as the
        // screen.
        headerView.setMinimumWidth(ImageLoader.getScreenWidth());
        topicPager = findView(headerView, R.id.home_topic);
        indicator = findView(headerView, R.id.home_indicator);
        publishImage = findView(headerView,R.id.riv_publish_art_image);

        findView(headerView,R.id.rl_publish_art_item).setOnClickListener(this);

        topicPager.addIndicatorView(indicator);

        homeList.setupView();
        return LayoutInflater.from(this).inflate(R.layout.activity_main, null);
    }


    @Override
    public void initData() {
        // 检查更新
        UpdateChecker checker = new UpdateChecker();
        checker.checkUpdate(this, true, null);
    }

    @Override
    public void initListeners() {
        topicPager.setOnItemClickListener(new CarouselClickListener(this));
        feedAdapter.setItemListener(new HomePageItemListener(this));
    }


    /**
     * Request 8208 shows the comment dialog for any result code, so returning from detail with
     * back also prompts a signed-in user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从作品详情返回
        if (requestCode == 8208) {
            showCommentDialog();
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 创建作品返回
                case 16:
                    // Jumps to the top only when the feed has items, then posts MainDataRunnable
                    // 500 ms later.
                    if (feedAdapter != null && feedAdapter.getItemCount() > 0) {
                        homeList.getListView().getRecyclerView().scrollToPosition(0);
                    }
                    postDelayed(MainDataRunnable.create(this), 500);
                    // publishedArtId stays 0 when "art_id" is missing, and a banner tap then does
                    // nothing.
                    String imageUrl = data.getStringExtra("art_cover_url");
                    publishedArtId = data.getIntExtra("art_id",0);
                    showPublishItem();
                    ImageLoader.load(imageUrl, publishImage, 60, 60,R.drawable.load_img,R.drawable.load_img);
                    feedAdapter.setLoadImages(true);
                    feedAdapter.notifyDataSetChanged();
                    break;
                // 登录返回
                case 17:
                    // Login succeeded after the add button was tapped while signed out, so the
                    // publish screen opens with request 16, the same as a signed-in tap.
                    IntentLauncher.startForResult(this, AddArtActivity.class, 16);
                    break;
                case 8208:
                    Bundle bundle = data.getExtras();
                    // -1 means there is nothing to update. -2, the position the banner tap passes
                    // to ExtrasBuilder, hides the banner. Any other value indexes the feed item
                    // the detail was opened from.
                    int position = bundle.getInt("key_detail_adapter_position");
                    if (position != -1) {
                        if(position == -2){
                            //隐藏创建作品提示
                            hidePublishItem();
                        }else{
                            HomePageItem homePageItem = feedAdapter.getItem(position);

                            // With no returned artwork, null is stored as the item. Otherwise the
                            // returned artwork replaces the item's artwork. The same bundle, now
                            // holding the item under that key, goes to restoreDetailState.
                            if (bundle.getSerializable("key_detail_artwork") == null)
                                homePageItem = null;
                            else
                                homePageItem.artwork = (Artwork) bundle.getSerializable("key_detail_artwork");
                            bundle.putSerializable("key_detail_artwork", homePageItem);
                            homeList.restoreDetailState(bundle);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                MobclickAgent.onEvent(MainActivity.this, "homepage_add_art");
                if (!UserManager.getInstance().isLogin()) {
                    IntentLauncher.startLoginForResult(this, 17);
                } else {
                    IntentLauncher.startForResult(this, AddArtActivity.class, 16);
                }
                break;
            case R.id.title_center:
                onTitleClick();
                break;
            case R.id.title_right:
                MobclickAgent.onEvent(MainActivity.this, "homepage_mine");
                IntentLauncher.start(this, MineActivity.class);
                break;
            // A zero publishedArtId means nothing has been published since this activity was
            // created, so the tap is ignored.
            case R.id.rl_publish_art_item:
                //跳转对应作品详情
                if(publishedArtId!=0)
                    IntentLauncher.startForResult(this,ArtDetailActivity.class,8208,ExtrasBuilder.build(-2,publishedArtId,null,false));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeList.release();
        homeTracker.destroy();
        if (publishTimer != null) publishTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing, so the home screen
            // and its state stay alive.
            this.moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        removeCallbacks(popupTask);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen refreshes the member badge and message status, then schedules
        // the popup again.
        MessageTabHelper.updateBadge(this, memberButton);
        PopupManager.fetchMessageStatus(this, MainActionCallback.create(this), false);
        schedulePopup();
    }
}
