/*
 * Runs a 60-second, 1-second-tick countdown on a button, disabling it and showing the remaining
 * seconds, then re-enabling it with retry text when time runs out.
 */
package com.library.android.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import java.lang.ref.WeakReference;

/**
 * 获取验证码倒计时，60秒内按钮不可点击并显示剩余秒数
 * The screens never cancel it, so it holds the button weakly and stops once the button's activity
 * is finishing or destroyed.
 */
public class MyCountDownTimer extends CountDownTimer {

    private WeakReference<Button> mButton;

    public MyCountDownTimer(Button button) {
        // The total is 60 000 ms and each tick is 1 000 ms.
        super(60 * 1000, 1000);
        mButton = new WeakReference<>(button);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Button button = getButton();
        if (button == null) {
            // Once the button is gone or its screen is closing, the remaining ticks are stopped.
            cancel();
            return;
        }
        button.setEnabled(false);
        // Rounds up, so 59 500 ms shows 60s and 999 ms shows 1s, never 0s.
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        Button button = getButton();
        if (button == null) {
            return;
        }
        button.setEnabled(true);
        button.setText("重新获取");
    }

    /**
     * Returns null either when the weak reference has been cleared or when the button's Activity
     * is finishing or destroyed, and both callbacks treat null as "stop touching the UI".
     */
    private Button getButton() {
        Button button = mButton.get();
        if (button == null) {
            return null;
        }
        if (button.getContext() instanceof Activity) {
            Activity activity = (Activity) button.getContext();
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return button;
    }
}
