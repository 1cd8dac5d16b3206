/*
 * Second registration step: it fills the User received in the launch bundle with an avatar,
 * nickname, sex and province and city, then saves it. Input arrives through small listener classes
 * that call the static dispatch methods. The radio group sets selectedSex, and the address picker
 * writes the chosen city into the place text. The title-bar action runs submitProfile, which stops
 * with a toast at the first missing or invalid field; otherwise it writes the fields into the user
 * and calls saveUser. The back key is held off, so the profile has to be completed from this
 * screen.
 */
package com.zenravio.art.ui.module.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.TakePhotoActivity;
import com.zenravio.art.widget.wheelview.AddressView;

import unnamed.TitleBarController;
import unnamed.RegisterSecondCheckListener;
import unnamed.RegisterSecondCityListener;
import unnamed.RegisterSecondNameWatcher;
import unnamed.KeyboardHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ImageLoader;

public class RegisterSecondActivity extends TakePhotoActivity implements View.OnClickListener {
    private ImageView avatarView;
    private EditText usernameEdit;
    private TextView placeView;
    private RadioGroup sexGroup;
    private AddressView addressView;
    private KeyboardHelper keyboardHelper;
    private User user;
    /**
     * -1 means no sex picked yet; it holds the index of the checked radio from then on.
     */
    private int selectedSex = -1;

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_regist_second, null);
    }

    @Override
    public void initViews(View view) {
        avatarView = getView(R.id.civ_avatar);
        usernameEdit = getView(R.id.et_edit_user_name);
        placeView = getView(R.id.tv_place);
        // The sex choice is read from the radio group with id rg_is_for_sale.
        sexGroup = getView(R.id.rg_is_for_sale);
        keyboardHelper = new KeyboardHelper(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Needs the "user" extra written by createArguments; starting without extras makes getExtras()
        // return null and this line throws.
        user = (User) bundle.getSerializable("user");
        // initListeners calls addressView.setOnCityTextChange, so it relies on this line having
        // created the view first.
        addressView = new AddressView(this, user);
    }

    @Override
    public void initListeners() {
        placeView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        sexGroup.setOnCheckedChangeListener(RegisterSecondCheckListener.create(this));
        // City changes come back through dispatchCityChanged into setPlaceText.
        addressView.setOnCityTextChange(RegisterSecondCityListener.create(this));
        usernameEdit.addTextChangedListener(new RegisterSecondNameWatcher(this));
    }

    @Override
    public void initTitleBar(TitleBarController titleBar) {
        titleBar.setLeftIcon(this, 0);
        titleBar.setTitle(this, "创建用户个人资料（2/2）");

        TextView rightTextView = new TextView(this);
        rightTextView.setText("完成");
        rightTextView.setTextColor(getResources().getColor(R.color.c8_yellow));
        rightTextView.setTextSize(ImageLoader.pxToSp(this, getResources().getDimension(R.dimen.s30)));
        titleBar.addRightView(rightTextView);
        titleBar.getRightView().setOnClickListener(this);
    }

    /**
     * 完成提交
     */
    private void submitProfile() {
        String name = usernameEdit.getText().toString();
        // 请选择头像
        if (!hasAvatar()) {
            ToastUtil.show(this, "请添加头像");
            return;
        }
        // 请输入用户名
        if (StringUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入正确用户名");
            return;
        }

        // Names longer than 16 characters are refused, and isValidName gets the final say on
        // which characters pass.
        if (name.length() > 16 || name.length() < 1 || !StringUtils.isValidName(name)) {
            ToastUtil.show(R.string.edit_user_name_error);
            return;
        }
        // 请选择性别
        if (selectedSex == -1) {
            ToastUtil.show(this, "请选择性别");
            return;
        }
        // 请选择所在地
        if (addressView.getProvince() == null) {
            ToastUtil.show(this, "请选择所在地");
            return;
        }
        if (addressView.getCity() == null) {
            ToastUtil.show(this, "请选择所在地");
            return;
        }
        // The user object is changed in place only after every check passes, so a rejected submit
        // leaves it untouched.
        user.nickname = name;
        // Maps the checked radio to a sex value: the first (male) gives 1, the second gives 0.
        user.detail.sex = selectedSex == 0 ? 1 : 0;
        user.detail.city = addressView.getCity();
        user.detail.province = addressView.getProvince();
        saveUser(user, true);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String path) {
        // Shows the picked or taken photo in the avatar view; the path is not used here.
        avatarView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar:
                // Tapping the avatar offers camera or album and then hides the keyboard.
                showPhotoSourceDialog();
                keyboardHelper.hideKeyboard(RegisterSecondActivity.this);
                break;
            case R.id.tv_place:
                addressView.showAddressDialog();
                break;
            case R.id.title_right:
                keyboardHelper.hideKeyboard(RegisterSecondActivity.this);
                submitProfile();
                break;
        }
    }

    private void setSelectedSex(RadioGroup group, int checkedId) {
        // Stores the checked radio's position: with a male and a female option, checking the
        // second gives 1. A cleared group reports checkedId -1, findViewById then finds nothing,
        // and indexOfChild returns -1, which sets the field back to not picked.
        selectedSex = group.indexOfChild(group.findViewById(checkedId));
    }

    private void setPlaceText(String city) {
        placeView.setText(city);
    }

    /**
     * These static accessors let the name watcher and other outside listeners reach the private
     * fields.
     */
    public static EditText getUsernameEdit(RegisterSecondActivity activity) {
        return activity.usernameEdit;
    }

    public static KeyboardHelper getKeyboardHelper(RegisterSecondActivity activity) {
        return activity.keyboardHelper;
    }

    public static void dispatchCityChanged(RegisterSecondActivity activity, String city) {
        activity.setPlaceText(city);
    }

    public static void dispatchSexChecked(RegisterSecondActivity activity, RadioGroup group, int checkedId) {
        activity.setSelectedSex(group, checkedId);
    }

    /**
     * The "user" key must match the one initData reads.
     */
    public static Bundle createArguments(User user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        return bundle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.show(this, "请完善资料");
            // Returning false without calling super keeps the back key away from the default
            // handling, so the toast shows instead of the screen closing.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
