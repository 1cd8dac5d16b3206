/*
 * Drives the countdown of CountDownTimeTextView: each tick writes the remaining whole seconds into
 * its owner's text, and finishing returns the owner to its idle, enabled state.
 */
package com.zenravio.art.widget;

import android.os.CountDownTimer;

/**
 * 获取验证码的倒计时控制器
 */
class ValidateCountDownTimer extends CountDownTimer {

    final CountDownTimeTextView owner;

    public ValidateCountDownTimer(CountDownTimeTextView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.setValidateButtonStatus(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59987 ms remaining shows 59.
        owner.setText((millisUntilFinished / 1000) + "s后重发");
    }
}
