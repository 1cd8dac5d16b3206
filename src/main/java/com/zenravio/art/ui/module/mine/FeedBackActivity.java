/*
 * Collects free-text feedback and posts it with ArtApi.sendFeedback when the title's send button
 * is pressed. The input is focused and the keyboard raised on every resume. onFeedbackResponse
 * hands the result to handleFeedbackResponse, which closes the screen on success.
 */
package com.zenravio.art.ui.module.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.ArtApi;
import unnamed.FeedBackResponseCallback;
import unnamed.KeyboardHelper;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.ToastUtil;

public class FeedBackActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private EditText feedbackInput;
    private KeyboardHelper keyboardHelper;

    @Override
    public void initViews(View contentView) {
        feedbackInput = getView(R.id.et_feedback);
        keyboardHelper = new KeyboardHelper(this);
    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTitle(this, "意见反馈");
        controller.setTextButton(TitleBarPosition.POSITION_RIGHT, R.color.c8_orange,
                R.dimen.s30, "发送", this);
        controller.getRightView().setOnClickListener(this);
        controller.getLeftView().setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_feedback, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard before nulling the helper; onResume and onClick use it from initViews
        // until this point.
        keyboardHelper.hideKeyboard(this);
        keyboardHelper = null;
    }

    /**
     * Runs on every return to the foreground, so the keyboard reappears each time, not just on
     * first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        feedbackInput.setFocusable(true);
        feedbackInput.setFocusableInTouchMode(true);
        feedbackInput.requestFocus();
        keyboardHelper.showKeyboard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // The trimmed text is both checked and sent, so whitespace-only input counts as
                // empty.
                String content = feedbackInput.getText().toString().trim();
                boolean isValid = !TextUtils.isEmpty(content);
                if (isValid) {
                    keyboardHelper.hideKeyboard(feedbackInput);
                    ArtApi.sendFeedback(content, FeedBackResponseCallback.create(this));
                } else {
                    ToastUtil.show(R.string.pls_input_feedback);
                    // Blank input is cleared; valid text stays until the screen closes on success.
                    feedbackInput.setText("");
                }
                break;
            default:
                break;
        }
        // Runs after either branch and after the left button too, even though finish was already
        // requested.
        keyboardHelper.hideKeyboard(feedbackInput);
    }

    private void handleFeedbackResponse(Response response) {
        if (response.isSuccess()) {
            ToastUtil.show(R.string.upload_feedback_success);
            finish();
        } else {
            // Every failure shows the network error toast; the screen and the typed text stay.
            ToastUtil.show(R.string.network_error);
        }
    }

    public static void onFeedbackResponse(FeedBackActivity instance, Response response) {
        instance.handleFeedbackResponse(response);
    }
}
