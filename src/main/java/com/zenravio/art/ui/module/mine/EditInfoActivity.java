/*
 * Lets a logged-in user edit avatar, nickname, sex and city, then saves on the way out. initData
 * captures the starting nickname, sex, province and city and fills the views. Each edit writes
 * into the user object's fields: the nickname from EditUserNameActivity's result, sex from a
 * dialog, and the address from a lazily built picker. A new avatar from the inherited photo flow
 * sets avatarChanged. Back or the title's left button runs submitChanges, which calls the
 * inherited saveUser only when something changed and the city and name checks pass.
 * handleSaveResult then closes with RESULT_OK.
 */
package com.zenravio.art.ui.module.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.TakePhotoActivity;
import com.zenravio.art.widget.CircleImageView;
import com.zenravio.art.widget.wheelview.AddressView;

import unnamed.EditInfoCityListener;
import unnamed.EditInfoSexListener;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;
import unnamed.SexChooseDialog;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.UserManager;

/**
 * @Desc 编辑个人信息
 */
public class EditInfoActivity extends TakePhotoActivity implements View.OnClickListener {

    private CircleImageView avatarView;
    private TextView nameView, sexView, addressView;

    /**
     * The values read in initData, which hasChanges compares against the user's current fields.
     */
    private String originalNickname;
    private int originalSex;
    private String originalProvince;
    private String originalCity;
    private User user;
    private AddressView addressPicker;
    /**
     * Set once a new avatar image loads, so submitChanges saves even when no text field changed.
     */
    private boolean avatarChanged;

    @Override
    public void initViews(View contentView) {
        avatarView = getView(R.id.civ_edit_avatar);
        nameView = getView(R.id.tv_edit_user_name);
        sexView = getView(R.id.tv_edit_sex);
        addressView = getView(R.id.tv_edit_address);
    }

    @Override
    public void handleSaveResult(Response<User> response) {
        // On failure the screen stays open with the edits still in place, so leaving again retries
        // the save.
        if (response.isSuccess()) { // 更新成功
            ToastUtil.show(R.string.update_user_info_success);
            setResult(RESULT_OK, null);
            finish();
        } else { // 更新失败
            ToastUtil.show(R.string.update_user_info_fail);
        }
    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTextButton(TitleBarPosition.POSITION_CENTER,
                R.color.c1_dark_black, R.dimen.s34, "编辑资料", this);
        controller.getLeftView().setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_user_info, null);
    }

    @Override
    public void initData() {
        // Returning here leaves user unset, so the other methods depend on the screen starting
        // logged in.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.show("您还未登录! 请先登录");
            finish();
            return;
        }

        user = UserManager.getInstance().getUser();

        originalNickname = user.nickname;
        originalSex = user.detail.sex;
        originalProvince = user.detail.province;
        originalCity = user.detail.city;

        // Fills the views from the original values.
        showUserInfo();
    }

    @Override
    public void initListeners() {
        avatarView.setOnClickListener(this);
        getView(R.id.rl_edit_user_name).setOnClickListener(this);
        getView(R.id.rl_edit_user_address).setOnClickListener(this);
        getView(R.id.rl_edit_sex).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 matches the request code used to launch EditUserNameActivity; a cancelled edit leaves
        // the name as it was.
        if (requestCode == 22 && resultCode == RESULT_OK) { // 用户名更换成功
            String nickName = data.getStringExtra("edit_user_name");
            nameView.setText(nickName);
            user.nickname = nickName;
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imagePath) {
        avatarView.setImageBitmap(bitmap);
        avatarChanged = true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; submitChanges decides whether to save, warn or close.
        submitChanges();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_edit_avatar: // 修改头像
                showPhotoSourceDialog();
                break;
            case R.id.rl_edit_user_name: // 修改昵称
                Intent intent = new Intent(this, EditUserNameActivity.class);
                intent.putExtra("user_name", nameView.getText());
                startActivityForResult(intent, 22);
                break;
            case R.id.rl_edit_sex: // 修改性别
                // 如果已经是女的那么显示男，反之
                showSexDialog(sexView.getText() != "女");
                break;
            case R.id.rl_edit_user_address: // 修改城市
                showAddressPicker();
                break;
            case R.id.title_left:
                submitChanges();
                break;
            default:
                break;
        }
    }

    private void setSex(int sex) {
        sexView.setText(sex == 0 ? "男" : "女");
        // The label and the stored value are inverted. For example, choosing 0 shows the "男" label
        // and stores 1. showUserInfo reads 0 as "女", which matches this.
        user.detail.sex = (sex == 0 ? 1 : 0);
    }


    /**
     * Province and city are copied from the picker even when null. The toasts warn about that, and
     * submitChanges refuses to save while either one is null.
     */
    private void updateAddress(String city) {
        addressView.setText(city);
        addressPicker.getCity();
        user.detail.province = addressPicker.getProvince();
        user.detail.city = addressPicker.getCity();
        if (addressPicker.getProvince() == null) {
            ToastUtil.show("请选择省份");
        } else if (addressPicker.getCity() == null) {
            ToastUtil.show("请选择城市");
        }
    }

    private void showSexDialog(boolean isSexMale) {
        SexChooseDialog.show(this, isSexMale)
                .setOnSexSelectListener(EditInfoSexListener.create(this));
    }

    private void showAddressPicker() {
        // Built once and reused, so the city listener is registered only once.
        if (addressPicker == null) {
            addressPicker = new AddressView(this);
            addressPicker.setOnCityTextChange(EditInfoCityListener.create(this));
        }
        addressPicker.showAddressDialog();
    }

    private void showUserInfo() {
        ImageLoader.displayImage(user.avatar, avatarView, R.drawable.load_img, R.drawable.load_img);
        nameView.setText(originalNickname);
        sexView.setText((originalSex == 0) ? "女" : "男");
        // Null parts show as empty text; a null province with city "A" shows "  A".
        String province = originalProvince == null ? "" : originalProvince;
        String city = originalCity == null ? "" : originalCity;
        addressView.setText(province + "  " + city);
    }

    private void submitChanges() {
        // With no network the screen closes without saving.
        if (!NetworkUtil.isNetworkAvailable()) { // 如果网络不可用
            ToastUtil.show(R.string.network_error);
            finish();
            return;
        }
        // 如果头像地址及其他资料都没更改
        if (avatarChanged || hasChanges()) {
            // This check runs only when something changed, so an untouched null city does not
            // block closing.
            if (user.detail.city == null || user.detail.province == null) {
                ToastUtil.show("请选择正确的城市或省份");
                return;
            }
            String userName = nameView.getText().toString();
            // Uses the same 1–16 character and isValidName rule as EditUserNameActivity; a failure
            // keeps the screen open.
            if (userName.length() >= 1 && userName.length() <= 16 && StringUtils.isValidName(userName)) {
                saveUser(user);
            } else {
                ToastUtil.show(this, R.string.edit_user_name_error);
            }
        } else {
            finish();
        }
    }

    /**
     * Compares each field with its value captured in initData using ==, which for the String
     * fields is reference equality.
     */
    private boolean hasChanges() {
        return !(originalNickname == user.nickname
                && originalSex == user.detail.sex
                && originalCity == user.detail.city
                && originalProvince == user.detail.province);
    }

    /**
     * Static forwarders that deliver a picked city or sex to the private handlers for code holding
     * an instance.
     */
    public static void onCitySelected(EditInfoActivity instance, String city) {
        instance.updateAddress(city);
    }

    public static void onSexSelected(EditInfoActivity instance, int sex) {
        instance.setSex(sex);
    }


}
