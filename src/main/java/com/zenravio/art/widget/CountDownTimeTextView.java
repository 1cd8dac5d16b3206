/*
 * A text view used as a verification-code button. setValidateButtonStatus(true) shows the
 * countdown text, disables the view and starts a 60-second timer that ticks each second.
 * ValidateCountDownTimer rewrites the text on each tick. When it finishes it calls
 * setValidateButtonStatus(false), which restores the request text, re-enables the view and cancels
 * the timer. Every constructor starts in that idle state.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenravio.art.R;

/**
 * 带倒数的Button，适用于获取验证码控件
 */
public class CountDownTimeTextView extends TextView {

    /**
     * Created on the first countdown and reused afterward; calling start() again restarts it from
     * the full duration.
     */
    private ValidateCountDownTimer validateCountDownTimer;

    public CountDownTimeTextView(Context context) {
        super(context);
        setValidateButtonStatus(false);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValidateButtonStatus(false);
    }

    public CountDownTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setValidateButtonStatus(false);
    }

    /**
     * 取消正在进行的倒计时
     */
    public void clearTimer() {
        // Stays null until a countdown has begun, so calling this on a fresh view does nothing.
        if (validateCountDownTimer != null) {
            validateCountDownTimer.cancel();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Because this is an override, every enable change picks the matching text color,
        // including the one made by setValidateButtonStatus.
        setTextColor(getResources().getColor(enabled ? R.color.c1_dark_black : R.color.c3_white));
    }

    /**
     * @param isValidating if true COUNT
     *                     if false enable
     */
    public void setValidateButtonStatus(boolean isValidating) {
        setText(getResources().getString(isValidating ? R.string.register_phone_60s : R.string.register_phone_get_validate));
        setEnabled(!isValidating);
        if (isValidating) {
            if (validateCountDownTimer == null) {
                // 60 * 1000 ms in total with a 1000 ms interval; onTick then replaces the initial
                // text roughly every second.
                validateCountDownTimer = new ValidateCountDownTimer(this, 60 * 1000l, 1000l);
            }
            validateCountDownTimer.start();
        } else {
            clearTimer();
        }
    }
}
