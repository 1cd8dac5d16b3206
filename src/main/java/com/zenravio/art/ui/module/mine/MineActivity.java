/*
 * Builds the "mine" screen, which shows either a login card or a user info header depending on
 * whether UserManager reports a login. onResume drives it: it reruns initData to pick the layout,
 * binds the message tab marker, decides whether to show the one-time address hint and refreshes
 * the message red point. When logged in, the message and feedback rows open their screens
 * directly. Otherwise they start login with request codes 1000 and 1001, and after a successful
 * login onActivityResult opens the screen the user asked for. The settings row opens without a
 * login check.
 */
package com.zenravio.art.ui.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.message.MessageActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.zenravio.art.widget.CircleImageView;

import unnamed.AppPreferences;
import unnamed.ImageLoader;
import unnamed.IntentLauncher;
import unnamed.MessageRedPointHelper;
import unnamed.MessageTabHelper;
import unnamed.TitleBarController;
import unnamed.UserManager;

public class MineActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private CircleImageView avatarView;
    private ImageView shadowView;
    private TextView nameView;
    private TextView authorView;
    private RelativeLayout userInfoLayout;
    private CardView loginCard;
    private ImageView breathView;
    private View breathHint;
    private View messageTag;
    /**
     * Created in initViews and set to null in onDestroy after one last refresh; onResume and
     * onActivityResult also refresh it.
     */
    private MessageRedPointHelper messageHelper;


    @Override
    public void initViews(View contentView) {
        messageHelper = new MessageRedPointHelper(this);
        messageTag = getView(R.id.iv_message_tag);
        nameView = getView(R.id.tv_mine_name);
        authorView = getView(R.id.tv_mine_author);
        avatarView = getView(R.id.civ_mine_avatar);
        shadowView = getView(R.id.iv_bg_shadow);
        userInfoLayout = getView(R.id.rl_user_info);
        loginCard = getView(R.id.card_login);
        breathView = getView(R.id.iv_breath);
    }

    @Override
    public void initTitleBar(TitleBarController titleBarController) {
        titleBarController.setTitle(this, "我的");
        // breathHint is looked up here rather than in initViews; showAddressTip and the iv_breath
        // click both change its visibility, so both need it assigned first.
        breathHint = getView(R.id.tv_breath_hint);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_mine_page, null);
    }

    @Override
    public void initData() {
        //已登录
        if (UserManager.getInstance().isLogin()) {

            // Logged in: the login card is hidden and the header shows the stored user. Because
            // onResume calls this every time, the layout follows a login or logout made on another
            // screen.
            loginCard.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);

            showUserInfo(UserManager.getInstance().getUser());

            shadowView.setImageResource(R.drawable.login_bg_in);

        } else {
            //未登录
            //未登录界面
            loginCard.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            // The shadow drawable differs between the two states, so each branch sets it instead
            // of setting it once.
            shadowView.setImageResource(R.drawable.login_bg);
        }

    }

    @Override
    public void initListeners() {
        loginCard.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        breathView.setOnClickListener(this);
        getView(R.id.rl_feedback).setOnClickListener(this);
        getView(R.id.rl_message).setOnClickListener(this);
        getView(R.id.rl_setting).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The red point is refreshed for every result, including a cancelled login.
        messageHelper.refresh(this);
        // A successful login started from the message row (1000) or the feedback row (1001) goes
        // on to that screen. Code 1002 from the login card has no branch here; the header switches
        // when onResume, which runs after this, calls initData.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            IntentLauncher.start(this, MessageActivity.class);
        } else if (1001 == requestCode && resultCode == RESULT_OK) {
            IntentLauncher.start(this, FeedBackActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_login:
                IntentLauncher.startLoginForResult(this, 1002);
                break;

            case R.id.rl_user_info:
                //头像点击之后进入个人中心页面
                Bundle bundle = new Bundle();
                // The id comes from UserManager's user; this row is only visible in the logged-in
                // layout that initData sets.
                bundle.putLong("userId", UserManager.getInstance().getUser().id);
                IntentLauncher.start(this, PersonalCenterActivity.class, bundle);
                break;

            case R.id.iv_breath:
                // Tapping the dot hides it and its hint; once the preference flag is set,
                // showAddressTip does not show them again.
                breathView.setVisibility(View.GONE);
                breathHint.setVisibility(View.GONE);
                break;

            case R.id.rl_message:
                //消息
                if (UserManager.getInstance().isLogin()) {
                    IntentLauncher.start(this, MessageActivity.class);
                } else {
                    IntentLauncher.startLoginForResult(this, 1000);
                }
                break;

            case R.id.rl_setting:
                //设置
                IntentLauncher.start(this, SettingActivity.class);
                break;

            case R.id.rl_feedback:
                //意见反馈
                if (UserManager.getInstance().isLogin()) {
                    IntentLauncher.start(this, FeedBackActivity.class);
                } else {
                    IntentLauncher.startLoginForResult(this, 1001);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is refreshed once more before the reference is dropped.
        messageHelper.refresh(this);
        messageHelper = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs before showAddressTip so the layout matches the login state before the address
        // hint is decided.
        initData();
        MessageTabHelper.bind(this, messageTag);
        showAddressTip();
        messageHelper.refresh(this);
    }

    /**
     * 展示个人用户信息
     *
     * @param user 用户信息
     */
    private void showUserInfo(User user) {
        // The avatar is requested at 240 by 240.
        ImageLoader.load(user.avatar, avatarView, 240, 240);
        nameView.setText(user.nickname);
        // The label is shown only for a non-zero isAuth and hidden for an unverified user.
        if (user.isAuth != 0) {
            authorView.setVisibility(View.VISIBLE);
            authorView.setText(user.authName);
        } else {
            authorView.setVisibility(View.GONE);
        }
    }

    //设置点击小圆球提示用户设置地址的显示消失
    private void showAddressTip() {
        // The hint appears only for a logged-in user whose city and province are both empty or
        // null, and only once, because the preference flag is written right after the views are
        // shown. For example, a user with no city and no province sees it on the first resume, and
        // on later resumes the flag blocks it.
        if (UserManager.getInstance().isLogin()) {
            String city = UserManager.getInstance().getUser().detail.city;
            String province = UserManager.getInstance().getUser().detail.province;
            if (TextUtils.isEmpty(city) && TextUtils.isEmpty(province)) {
                if (!AppPreferences.isAddressTipShown(this)) {
                    breathView.setVisibility(View.VISIBLE);
                    breathHint.setVisibility(View.VISIBLE);
                    AppPreferences.setAddressTipShown(this);
                }
            }
        }
    }

}
