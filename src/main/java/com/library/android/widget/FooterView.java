/*
 * A centred grey TextView for the foot of a list, hidden at first, shown with a message on error
 * and hidden again once loading finishes.
 */
package com.library.android.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.library.android.R;

/**
 * 列表底部：加载出错时显示错误信息，加载完成后隐藏。
 */
public class FooterView extends TextView {

    public FooterView(Context context) {
        super(context);
        // 12dp converted to pixels, truncated; at density 2.0 that is 24px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        // Starts GONE so the footer takes no space until showError is called.
        setVisibility(View.GONE);
    }

    public void showError(String msg) {
        setText(msg);
        setVisibility(View.VISIBLE);
    }

    public void showFinished() {
        setVisibility(View.GONE);
    }
}
