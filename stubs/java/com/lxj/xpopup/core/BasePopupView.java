// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), a popup library that no registry serves:
// a popup shown as a dialog that holds the view from getImplLayoutId().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The popup's content fills the top of the window, over a shade of {@link PopupInfo#shadowBgColor};
 * a tap on the shade or Back closes it. The content is inflated and {@link #initPopupContent()}
 * runs once, on the first {@link #show()}.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    protected abstract int getImplLayoutId();

    /** Runs once, after the content is inflated: look up and bind its views here. */
    protected void initPopupContent() {
    }

    /** The window's top edge on the screen, in pixels. */
    protected int windowTop() {
        return 0;
    }

    public BasePopupView show() {
        if (dialog == null) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // Taps on the content stay in it; taps on the shade around it close the popup.
            content.setClickable(true);
            addView(content);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            initPopupContent();
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
        }
        setBackgroundColor(popupInfo.shadowBgColor);
        int top = windowTop();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = top;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = getResources().getDisplayMetrics().heightPixels - top;
        window.setAttributes(params);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
