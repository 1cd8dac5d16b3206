/*
 * Edits the nickname passed in as user_name. The title's save button returns the new name under
 * edit_user_name with RESULT_OK, and the left button closes without a result. A NameLengthWatcher
 * receives the activity at setup, and static accessors expose the input and keyboard helper to
 * code holding an instance.
 */
package com.zenravio.art.ui.module.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.KeyboardHelper;
import unnamed.NameLengthWatcher;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;

public class EditUserNameActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private EditText nameInput;
    private KeyboardHelper keyboardHelper;

    @Override
    public void initViews(View contentView) {
        nameInput = getView(R.id.et_edit_user_name);
        // Created here and nulled in onDestroy, so it is only usable between those two points.
        keyboardHelper = new KeyboardHelper(this);
    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTextButton(TitleBarPosition.POSITION_CENTER,
                R.color.c1_dark_black, R.dimen.s34, "用户名", this);
        controller.setTextButton(TitleBarPosition.POSITION_RIGHT,
                R.color.c8_orange, R.dimen.s30, "保存", this);
        controller.getLeftView().setOnClickListener(this);
        controller.getRightView().setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.page_edit_user_name, null);
    }

    @Override
    public void initData() {
        String nickName = getIntent().getStringExtra("user_name");
        nameInput.setText(nickName);
    }

    @Override
    public void initListeners() {
        nameInput.addTextChangedListener(new NameLengthWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                Intent data = new Intent();
                String nickName = nameInput.getText().toString();
                // Accepts 1 to 16 characters that pass StringUtils.isValidName. EditInfoActivity
                // re-checks the same rule before it saves.
                if (nickName.length() <= 16 && nickName.length() >= 1 && StringUtils.isValidName(nickName)) {
                    data.putExtra("edit_user_name", nameInput.getText().toString());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtil.show(this, R.string.edit_user_name_error);
                    return;
                }
            // A valid save has no break, so it falls through to default and reaches the keyboard
            // hiding below. An invalid name returns early and leaves the keyboard up.
            default:
                break;
        }
        keyboardHelper.hideKeyboard(nameInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden before the helper is dropped, because nothing can call it
        // afterwards.
        keyboardHelper.hideKeyboard(this);
        keyboardHelper = null;
    }

    /**
     * Static accessors to private fields for code outside the class that holds an instance.
     */
    public static KeyboardHelper getKeyboardHelper(EditUserNameActivity instance) {
        return instance.keyboardHelper;
    }

    public static EditText getNameInput(EditUserNameActivity instance) {
        return instance.nameInput;
    }
}
