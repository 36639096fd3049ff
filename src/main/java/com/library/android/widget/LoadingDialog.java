/*
 * A non-cancel-on-outside-touch dialog that shows the library loading layout.
 */
package com.library.android.widget;

import android.app.Dialog;
import android.content.Context;

import com.library.android.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.library_dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
