/*
 * Shows one toggle for push notifications. It starts from SettingsHelper's stored state and writes
 * each change back through it.
 */
package com.zenravio.art.ui.module.mine;

import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.widget.BaseItemLayout;
import com.zenravio.art.widget.BaseItemLayout.OnToggleListener;

import unnamed.SettingsHelper;
import unnamed.TitleBarController;
import unnamed.ToastUtil;

/**
 * @Desc 消息提醒
 */
public class MessageNoticeActivity extends BaseTitleBarActivity implements OnToggleListener {

    private BaseItemLayout noticeItem;

    @Override
    public void initViews(View contentView) {
        noticeItem = getView(R.id.item_notice);
    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTitle(this, "消息推送");
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_message_notice, null);
    }

    @Override
    public void initData() {
        noticeItem.initToggleButton(SettingsHelper.isEnabled());
    }

    @Override
    public void initListeners() {
        // Registers with the item's own id, which onStateChange switches on.
        noticeItem.setOnToggleStateChangeListener(this, noticeItem.getId());
    }

    @Override
    public void onStateChange(int id, boolean isChecked) {
        switch (id) {
            case R.id.item_notice:
                // The item is disabled around the SettingsHelper call. A change that arrives while
                // it is disabled is not saved and only shows a toast.
                if (noticeItem.isEnabled()) {
                    noticeItem.setEnabled(false);
                    SettingsHelper.setEnabled(isChecked);
                    noticeItem.setEnabled(true);
                } else {
                    ToastUtil.show("正在设置中..");
                }
                break;
        }
    }
}
