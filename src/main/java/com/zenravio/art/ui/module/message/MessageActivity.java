/*
 * Shows the user's messages on two swipeable pages: notices at index 0 and private messages at
 * index 1. Each page is a pull-to-refresh list with its own data source and adapter.
 * createContentView stores the current user and initViews builds the pages from that user's id.
 * initData swaps in two custom tabs with red point icons, and onResume hands those icons to
 * MessageTabHelper, so this order of calls is required. Item clicks open a profile, an artwork
 * detail or a private conversation.
 */
package com.zenravio.art.ui.module.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Message;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.message.talking.TalkingActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

import unnamed.ExtrasBuilder;
import unnamed.FailMessages;
import unnamed.MessageAdapter;
import unnamed.MessageAvatarClickListener;
import unnamed.MessageDataSource;
import unnamed.MessageItemClickListener;
import unnamed.MessagePageChangeListener;
import unnamed.PageViewAdapter;
import unnamed.MainDividerDecoration;
import unnamed.BasePullRecycleGroup;
import unnamed.IntentLauncher;
import unnamed.MessageTabHelper;
import unnamed.PageController;
import unnamed.PageType;
import unnamed.TitleBarController;
import unnamed.UserManager;

public class MessageActivity extends BaseTitleBarActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * These arrays, with redPoints and tabs, share one indexing: slot 0 is the notice page, slot 1
     * the private message page.
     */
    private PageController[] pageViews;
    private MessageDataSource[] dataSources;
    private MessageAdapter[] listAdapters;
    private PageViewAdapter pagerAdapter;
    private ImageView[] redPoints;
    private TabLayout.Tab[] tabs;
    private User currentUser;
    /**
     * Set through setHasPendingRead; when true, onDestroy also clears the pending-read state in
     * MessageTabHelper.
     */
    private boolean hasPendingRead;

    /**
     * An avatar tap opens the sender's personal page with their user id. Any other tap opens the
     * artwork detail with request 8208, passing the list position and the artwork id.
     */
    private void onNoticeItemClick(View view, int position, boolean isAvatar) {
        Message msg = listAdapters[0].getItem(position);
        if (isAvatar) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", msg.sender.id);
            IntentLauncher.start(MessageActivity.this, isAvatar ? PersonalCenterActivity.class : ArtDetailActivity.class,bundle);
        } else {
            Bundle bundle = ExtrasBuilder.build(position, msg.artworkId);
            IntentLauncher.startForResult(MessageActivity.this, isAvatar ? PersonalCenterActivity.class : ArtDetailActivity.class, 8208, bundle);
        }
    }


    /**
     * An avatar tap opens the sender's personal page. Any other tap opens the conversation about
     * the message's artwork, passing the sender's id and nickname and the current user's id.
     */
    private void onPrivateItemClick(View view, int position, boolean isAvatar) {
        Message msg = listAdapters[1].getItem(position);
        if (isAvatar) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", msg.sender.id);
            IntentLauncher.start(MessageActivity.this, isAvatar ? PersonalCenterActivity.class : ArtDetailActivity.class, bundle);
        } else {
            IntentLauncher.start(MessageActivity.this, TalkingActivity.class
                    , TalkingActivity.createArguments(msg.artworkId, msg.sender.id, msg.sender.nickname, currentUser.id));
        }
    }

    /**
     * Builds a tab view with a title and a red point icon and stores the icon in redPoints. A tab
     * already at that index is removed first, so repeated calls for one index leave a single tab
     * there.
     */
    private void addTab(String title, int index) {
        View tabView = View.inflate(MessageActivity.this, R.layout.layout_text_with_red_point, null);
        ((TextView) findView(tabView, R.id.tv_title)).setText(title);
        redPoints[index] = (ImageView) findView(tabView, R.id.iv_message_tag);
        if (tabLayout.getTabCount() > index) {
            tabLayout.removeTabAt(index);
        }
        tabs[index] = tabLayout.newTab().setCustomView(tabView);
        tabLayout.addTab(tabs[index], index);
    }

    private void setupPages() {
        pageViews = new PageController[2];

        dataSources = new MessageDataSource[2];
        listAdapters = new MessageAdapter[2];
        for (int index = 0; index < 2; index++) {
            // The boolean marks the notice list at index 0; currentUser.id is read directly, so
            // createContentView must have found a user.
            dataSources[index] = new MessageDataSource(index == 0, currentUser.id);
            listAdapters[index] = new MessageAdapter();

            pageViews[index] = new BasePullRecycleGroup<>(this, false, true);
            ((BasePullRecycleGroup) pageViews[index]).setDataSource(dataSources[index]);

            ((BasePullRecycleGroup) pageViews[index]).setAdapter(listAdapters[index]);
            ((BasePullRecycleGroup) pageViews[index]).setListBackgroundColor(getResources().getColor(R.color.c3_white));

            // Each page gets the failure prompts for its own page type.
            FailMessages prompts = FailMessages.create(index == 0 ? PageType.MESSAGE_NOTICE : PageType.MESSAGE_MESSAGE);
            pageViews[index].setFailMessages(prompts);
        }
        ((BasePullRecycleGroup) pageViews[1]).setItemDecoration(new MainDividerDecoration(this));

        pagerAdapter = new PageViewAdapter();
        pagerAdapter.setPages(pageViews);

        viewPager.setAdapter(pagerAdapter);
        // Linking the tabs to the pager keeps swiping and tab selection in step; initData later
        // replaces these tabs with custom ones.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initViews(View contentView) {
        tabLayout = getView(R.id.tab_message_type);
        viewPager = getView(R.id.vp_message_type);
        setupPages();
    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTitle(this, "消息");
    }

    @Override
    public View createContentView() {
        currentUser = UserManager.getInstance().getUser();
        return LayoutInflater.from(this).inflate(R.layout.activity_message, null);
    }

    @Override
    public void initData() {
        // Clears existing tabs, such as those from setupWithViewPager, before adding the two
        // custom ones. The arrays are created here, so onResume needs this to have run.
        tabLayout.removeAllTabs();
        redPoints = new ImageView[2];
        tabs = new TabLayout.Tab[2];
        addTab("通知", 0);
        addTab("私信", 1);
    }

    @Override
    public void initListeners() {
        listAdapters[0].setOnItemClickListener(MessageItemClickListener.create(this));
        listAdapters[1].setOnItemClickListener(MessageAvatarClickListener.create(this));
        viewPager.addOnPageChangeListener(new MessagePageChangeListener(this));
    }


    @Override
    protected void onDestroy() {
        MessageTabHelper.resetRedPoints(this);
        // Red points are always reset; pending-read state is cleared only when flagged.
        if (hasPendingRead) {
            MessageTabHelper.clearPendingRead(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageTabHelper.bindRedPoints(this, redPoints[0], redPoints[1]);
        // When a read is pending, the activity switches to the private message tab (index 1) and
        // clears the pending state; otherwise it only resets the red points.
        if (MessageTabHelper.hasPendingRead(this)) {
            viewPager.setCurrentItem(1);
            MessageTabHelper.clearPendingRead(this);
        } else {
            MessageTabHelper.resetRedPoints(this);
        }
    }

    /**
     * Static accessors let the helper listeners reach the click handlers and the red point state.
     */
    public static void handleNoticeClick(MessageActivity instance, View view, int position, boolean isAvatar) {
        instance.onNoticeItemClick(view, position, isAvatar);
    }

    public static void handlePrivateClick(MessageActivity instance, View view, int position, boolean isAvatar) {
        instance.onPrivateItemClick(view, position, isAvatar);
    }

    public static ImageView[] getRedPoints(MessageActivity instance) {
        return instance.redPoints;
    }

    public static boolean isHasPendingRead(MessageActivity instance) {
        return instance.hasPendingRead;
    }

    public static void setHasPendingRead(MessageActivity instance, boolean hasPendingRead) {
        instance.hasPendingRead = hasPendingRead;
    }
}
