/*
 * Shows a user's profile page: a header with avatar, name and verification label, and two paged
 * grids, tab 0 for published works and tab 1 for favourites. initData reads the user id from the
 * intent. It binds the header at once for the logged-in user, or loads another user's info through
 * ArtApi, and then builds the pages before the custom tabs. Parallel arrays hold one page
 * controller, request, adapter, tab and count label per tab, all indexed by the same tab number.
 * Callback and listener objects reach the private handlers through the static dispatch methods,
 * and onActivityResult applies results from the detail and edit screens to the grid and header.
 */
package com.zenravio.art.ui.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.mine.EditInfoActivity;
import com.zenravio.art.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import unnamed.ArtApi;
import unnamed.ArtDeleteRequest;
import unnamed.ExtrasBuilder;
import unnamed.FailMessages;
import unnamed.GridRecycleGroup;
import unnamed.IntentLauncher;
import unnamed.ItemAdapter;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogBuilder;
import unnamed.Logger;
import unnamed.PageController;
import unnamed.PageType;
import unnamed.PageViewAdapter;
import unnamed.PersonalCenterItemListener;
import unnamed.PersonalCenterLoadCallback;
import unnamed.PersonalCenterStatusCallback;
import unnamed.PersonalCenterRefreshCallback;
import unnamed.PersonalCenterPagingListener;
import unnamed.PersonalPageRequest;
import unnamed.DeleteArtDialog;
import unnamed.DeleteItemChoiceListener;
import unnamed.ShareDialog;
import unnamed.ShareSource;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.UserManager;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseTitleBarActivity implements View.OnClickListener {
    private ImageView editButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PageViewAdapter pagerAdapter;
    private ImageView shadowView;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView tabCountViews[];
    private TextView authorView;
    private RelativeLayout headLayout;
    /**
     * True when the page's user id belongs to the logged-in user. initData sets it before calling
     * initPages, which reads it to put the adapters into self mode.
     */
    private boolean isSelf;

    /**
     * In each of these arrays index 0 is the published list and index 1 the favourites list; the
     * tab arrays follow the same order.
     */
    private PageController pageLists[];
    private PersonalPageRequest pageRequests[];
    private ItemAdapter itemAdapters[];

    private TabLayout.Tab tabs[];
    /**
     * The profile being shown. It is the logged-in user on one's own page; otherwise onUserLoaded
     * fills it, and it stays null until that response arrives.
     */
    private User user;
    /**
     * Built in initViews, shown while a delete runs and dismissed in onDeleteResult.
     */
    private LoadingDialog loadingDialog;


    private void onItemClicked(final int position, int tabIndex) {
        final HomePageItem item = itemAdapters[tabIndex].getItem(position);
        // Art items open the detail screen and video items play directly; other item types do
        // nothing.
        if (item.type == HomePageItem.TYPE_ART) {
            String eventId;
            // The analytics event depends on the tab the item came from, and the artwork id is
            // sent as its value.
            if (tabIndex == 0) {
                eventId = "personal_homepage_release_photo";
            } else {
                eventId = "personal_homepage_collect_photo";
            }
            MobclickAgent.onEvent(this, eventId, item.artwork.id + "");

            // A deleted artwork only shows a toast and is not opened.
            if (item.artwork.isDeleted()) {
                ToastUtil.show("艺术品已删除");
            } else {
                //页面跳转
                long artworkId = item.artwork.id;
                // Only the favourites tab passes the profile user to the detail screen; the
                // published tab passes null.
                User user = (tabIndex == 1 ? this.user : null);
                Bundle extras = ExtrasBuilder.build(position, artworkId, user);
                // onActivityResult matches request code 8208 and reads back the adapter position
                // placed in these extras.
                IntentLauncher.startForResult(this, ArtDetailActivity.class,
                        8208,
                        extras);
            }

        } else if (item.type == HomePageItem.TYPE_VIDEO) {
            IntentLauncher.playVideo(this, item.video.id, item.video.videoUrl);
        }
    }

    private void deleteArtwork(int artworkId, int artposition, boolean published) {
        ArtDeleteRequest request = new ArtDeleteRequest(artworkId);
        // The published flag and the position travel with the callback, so the result can be
        // applied to the right tab and row.
        request.request(published, PersonalCenterRefreshCallback.create(this, published, artposition));
    }

    private void refreshPage(int tabIndex, boolean published, int count) {
        //页面刷新
        Logger.d("getItemCount", itemAdapters[tabIndex].getItemCount() + "");
        // Maps the flag to a tab: true is tab 0 (published), false is tab 1 (favourites).
        int index = published ? 0 : 1;
        // The count comes from the caller rather than the adapter, and tabIndex is used only in
        // the log line above.
        updateTabCount(count, index);
    }

    private void initPages(long userId) {
        pageLists = new PageController[2];
        pageRequests = new PersonalPageRequest[2];
        itemAdapters = new ItemAdapter[2];
        for (int i = 0; i < 2; i++) {
            // The flag passed to each request is true only for page 0, which makes it the
            // published list.
            pageRequests[i] = new PersonalPageRequest(i == 0, userId);
            itemAdapters[i] = new ItemAdapter();
            // Self mode is only ever switched on, never set to false, so the adapters on another
            // user's page keep their default.
            if (isSelf)
                itemAdapters[i].setSelfMode(isSelf);
            itemAdapters[i].setItemListener(new PersonalCenterItemListener(this, i));
            pageRequests[i].setCallback(PersonalCenterStatusCallback.create(this, i));
            // Each page is a grid that takes its data from the request and its rows from the
            // adapter at the same tab index.
            pageLists[i] = new GridRecycleGroup<>(this, false, false);
            ((GridRecycleGroup) pageLists[i]).setDataSource(pageRequests[i]);
            ((GridRecycleGroup) pageLists[i]).setAdapter(itemAdapters[i]);
            ((GridRecycleGroup) pageLists[i]).setListBackgroundColor(getResources().getColor(R.color.c6_light_gray));
            // Fail messages are chosen by page type: published for page 0, favourites for page 1.
            FailMessages failMessages = FailMessages.create(i == 0 ? PageType.PERSON_PUBLISH : PageType.PERSON_COLLECT);
            pageLists[i].setFailMessages(failMessages);
        }

        pagerAdapter = new PageViewAdapter();
        pagerAdapter.setPages(pageLists);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager fills the TabLayout from the adapter, and removeAllTabs clears those
        // tabs so initTabs can add custom tabs with count labels in their place.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
    }

    private void showDeleteDialog(HomePageItem item, int position, boolean isPublication) {
        // The artist name is read from item.artwork for both item types; the title comes from the
        // artwork for art and from the video otherwise.
        DeleteArtDialog.show(this)
                .setArtInfo(item.artwork.artist.name, item.type == HomePageItem.TYPE_ART ? item.artwork.workname : item.video.name)
                .setOnChoiceListener(DeleteItemChoiceListener.create(this, item, position, isPublication));
    }

    private void onDeleteConfirm(HomePageItem item, int position, boolean isPublication, int choice) {
        // Only choice 0 starts a delete. The loading dialog cannot be cancelled until
        // onDeleteResult dismisses it.
        if (choice == 0) {
            loadingDialog.setMessage("正在删除中...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            deleteArtwork(item.artwork.id, position, isPublication);
        }
    }

    private void onUserLoaded(Response response) {
        user = (User) response.data;//用户信息
        // A response with no data leaves the header unbound.
        if (user != null) {
            bindUserInfo();
        }
    }

    /**
     * These static entry points let the callback and listener objects, which hold the activity,
     * call its private handlers.
     */
    public static void dispatchItemClick(PersonalCenterActivity personalCenterActivity, int position, int tabIndex) {
        personalCenterActivity.onItemClicked(position, tabIndex);
    }

    public static void dispatchRefresh(PersonalCenterActivity activity, int tabIndex, boolean published, int count) {
        activity.refreshPage(tabIndex, published, count);
    }

    public static void dispatchDeleteDialog(PersonalCenterActivity activity, HomePageItem item, int position, boolean published) {
        activity.showDeleteDialog(item, position, published);
    }

    public static void dispatchDeleteConfirm(PersonalCenterActivity activity, HomePageItem item, int position, boolean published, int choice) {
        activity.onDeleteConfirm(item, position, published, choice);
    }

    public static void dispatchUserLoaded(PersonalCenterActivity personalCenterActivity, Response response) {
        personalCenterActivity.onUserLoaded(response);
    }

    public static void dispatchDeleteResult(PersonalCenterActivity activity, boolean published, final int artposition, Response response) {
        activity.onDeleteResult(published, artposition, response);
    }

    private void onDeleteResult(boolean published, final int artposition, Response response) {
        loadingDialog.dismiss();
        // On success the row at artposition is replaced with null, and the count label is read
        // again from the adapter. For example, a published delete maps to tab 0, and if the
        // adapter is left with 4 items the label shows 4.
        if (response.isSuccess()) {
            int tabIndex = 1;
            if (published) {
                tabIndex = 0;
            }
            ((GridRecycleGroup) pageLists[tabIndex]).updateItem(artposition, null);

            tabCountViews[tabIndex].setText(itemAdapters[tabIndex].getItemCount() + "");
        } else {
            ToastUtil.show("艺术品删除失败...");
        }
    }

    private void initTabs(String... names) {
        int count = names.length;
        // With no names nothing is created, so tabs and tabCountViews stay null.
        if (count == 0) return;
        tabs = new TabLayout.Tab[count];

        tabCountViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            // Each tab uses a custom view that holds its name and a count label starting at 0. The
            // label is stored in tabCountViews at the same index as the tab.
            View view = View.inflate(this, R.layout.item_tab_text, null);
            TextView textView = (TextView) findView(view, R.id.tv_arts_theme);
            tabCountViews[i] = (TextView) findView(view, R.id.tv_art_count);
            textView.setText(names[i]);
            tabCountViews[i].setText("0");
            tabs[i] = tabLayout.newTab().setCustomView(view);
            tabLayout.addTab(tabs[i], i);
        }
    }

    public static ItemAdapter[] getItemAdapters(PersonalCenterActivity activity) {
        return activity.itemAdapters;
    }

    public static User getUser(PersonalCenterActivity activity) {
        return activity.user;
    }

    private void updateTabCount(int count, int tabIndex) {
        // If the TabLayout holds a different tab at this slot, such as one setupWithViewPager
        // added, it is swapped back for the stored custom tab, so the label written below is the
        // one on screen.
        if (tabLayout.getTabCount() > tabIndex && tabLayout.getTabAt(tabIndex) != tabs[tabIndex]) {
            tabLayout.removeTabAt(tabIndex);
            tabLayout.addTab(tabs[tabIndex], tabIndex);
        }

        tabCountViews[tabIndex].setText(count + "");
        tabCountViews[tabIndex].invalidate();
    }

    //分享个人主页
    private void shareProfile() {
        // The share dialog opens with no content and with the personal-page source.
        ShareDialog.show(this, null, ShareSource.FROM_PERSONAL)
                .setListener(new PersonalCenterPagingListener(this));
    }


    private void bindUserInfo() {
        nameView.setText(user.nickname);
        // The label shows authName only when isAuth is exactly 1; otherwise it is cleared.
        authorView.setText(user.isAuth == 1 ? user.authName : "");
        // The avatar loads at 240 by 240, with load_img passed for both drawable arguments.
        ImageLoader.load(user.avatar, avatarView, 240, 240,
                R.drawable.load_img, R.drawable.load_img);

        //用户个人信息
        UserManager userManager = UserManager.getInstance();
        //登录---用户  显示小笔
        if (userManager.isLogin() && userManager.getUser().id == user.id) {
            // The edit button is shown only when the logged-in user's id matches the profile's id.
            // It starts invisible from initViews and is never hidden here.
            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews(View contentView) {
        tabLayout = getView(R.id.tl_mine_tabs);
        viewPager = getView(R.id.vp_viewpager);
        shadowView = getView(R.id.iv_bg_shadow);
        avatarView = getView(R.id.civ_mine_avatar);
        nameView = getView(R.id.tv_mine_name);
        authorView = getView(R.id.tv_mine_author);
        headLayout = getView(R.id.layout_head);

        editButton = getView(R.id.iv_mine_edit_button);
        // Hidden by default; bindUserInfo shows it on one's own page.
        editButton.setVisibility(View.INVISIBLE);

        this.loadingDialog = new LoadingDialogBuilder(this)
                .build();
    }

    @Override
    public void initTitleBar(TitleBarController titleBarController) {
        final ImageView imageView = new ImageView(this);
        // The centre title is a text button with this activity as its listener, and the share icon
        // is added as the right view.
        titleBarController.setTextButton(TitleBarPosition.POSITION_CENTER,
                R.color.c1_dark_black, R.dimen.s34,
                "个人主页", this);
        imageView.setImageResource(R.drawable.btn_share);
        titleBarController.addRightView(imageView);

        // Back and share taps reach onClick as title_left and title_right.
        titleBarController.getLeftView().setOnClickListener(this);
        titleBarController.getRightView().setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_personal_center, null);
    }

    @Override
    public void initData() {
        // A missing extra reads as 0, which the check below treats as an invalid id.
        final long userId = getIntent().getLongExtra("userId", 0);
        isSelf = UserManager.getInstance().isSelf(userId);

        if (userId == 0) {
            ToastUtil.show("错误的用户ID!");
            finish();
        }

        // One's own page binds at once from UserManager; another user's page waits for ArtApi to
        // answer through onUserLoaded.
        if (isSelf) {
            //查看自己的个人主页
            user = UserManager.getInstance().getUser();
            bindUserInfo();
        } else {
            //查看某一用户的个人主页
            ArtApi.getUserInfo(userId, PersonalCenterLoadCallback.create(this));
        }
        //初始化page
        initPages(userId);
        //初始化tab
        initTabs("发布", "收藏");
    }

    @Override
    public void initListeners() {
        editButton.setOnClickListener(this);
        // Selecting a tab moves the pager to that page.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //做更新用户信息处理
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    //处理用户信息修改
                    user = UserManager.getInstance().getUser();
                    // After editing, the header is bound again from UserManager's user.
                    bindUserInfo();
                    break;

                //艺术品详情
                case 8208:
                    int number;
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int artworkPosition = bundle.getInt("key_detail_adapter_position");
                        // The current pager page is taken as the tab the detail screen was opened
                        // from, and the item is read at the position that screen returned.
                        HomePageItem item = itemAdapters[viewPager.getCurrentItem()].getItem(artworkPosition);
                        Artwork artwork = (Artwork) bundle.getSerializable("key_detail_artwork");
                        number = itemAdapters[viewPager.getCurrentItem()].getItemCount();
                        // This shadows the field and is recomputed from the page's user id, which
                        // is there even when the user's info has not loaded.
                        boolean isSelf = UserManager.getInstance().isSelf(getIntent().getLongExtra("userId", 0));
                        int index = viewPager.getCurrentItem();
                        // On one's own page, a null artwork or a drop in collectionNum counts as a
                        // removal: the label shows one less than the adapter count and the item
                        // becomes null. For example, with 5 items and collectionNum falling from 4
                        // to 3, the label shows 4.
                        if (isSelf) {
                            //发布页面 收藏减少一个
                            if (artwork == null || artwork.collectionNum < item.artwork.collectionNum) {
                                tabCountViews[index].setText((number - 1) + "");
                                item = null;
                            }
                        } else {
                            // On another user's page only a null artwork counts as a removal; a
                            // changed collectionNum replaces the item's artwork with the returned
                            // one.
                            if (artwork == null) {
                                tabCountViews[index].setText((number - 1) + "");
                                item = null;
                            } else {
                                if (artwork.collectionNum != item.artwork.collectionNum) {
                                    item.artwork = artwork;
                                }
                            }
                        }
                        // The bundle goes back to the grid with this key now holding the
                        // HomePageItem, or null for a removal.
                        bundle.putSerializable("key_detail_artwork", item);
                        ((GridRecycleGroup) pageLists[viewPager.getCurrentItem()]).restoreDetailState(bundle);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.title_left:
                finish();
                break;

            case R.id.title_right:
                shareProfile();
                break;

            //编辑小笔
            case R.id.iv_mine_edit_button:
                MobclickAgent.onEvent(this, "personal_homepage_edit");
                // onActivityResult handles request code 10 by binding the header again.
                IntentLauncher.startForResult(this, EditInfoActivity.class, 10);
                break;
        }
    }
}
