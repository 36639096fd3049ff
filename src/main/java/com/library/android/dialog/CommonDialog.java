/*
 * Builds a centred dialog with an optional title, a content text and submit and cancel buttons.
 * The Builder constructor inflates the layout and creates the Dialog at once, so each setter
 * changes the views directly and returns the Builder for chaining. show() attaches the button
 * listeners and then displays the dialog. A listener set with setOnBtnClickListener is read when a
 * button is clicked, so it works even if it is set after show().
 */
package com.library.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.library.android.R;

/**
 * 通用对话框：可选标题、内容、取消和确定两个按钮。通过Builder设置，再调用show()。
 */
public class CommonDialog {
    public static class Builder {
        private Context mContext;
        private Dialog dialog;

        private TextView txtTitle;
        private TextView titleEm;
        private TextView txtContent;
        private TextView txtSubmit;
        private TextView txtCancel;

        public Builder(Context mContext) {
            this.mContext = mContext;
            // With a null parent, the root's XML layout_width and layout_height are not applied;
            // the dialog window sets the size.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.library_dialog_common, null);
            txtTitle = layout.findViewById(R.id.title);
            titleEm = layout.findViewById(R.id.title_em);
            txtContent = layout.findViewById(R.id.content);
            txtSubmit = layout.findViewById(R.id.submit);
            txtCancel = layout.findViewById(R.id.cancel);
            // Everything is built here, so one Builder owns exactly one Dialog, and show() can be
            // called on it again.
            dialog = new Dialog(mContext, R.style.dialog);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);//设置对话框居中显示
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero offsets keep the dialog exactly at the centre that the gravity above sets.
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * The title and title_em are always shown or hidden together.
         */
        public Builder isShowTitle(boolean isShow) {
            if (isShow) {
                txtTitle.setVisibility(View.VISIBLE);//显示标题
                titleEm.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);//不显示标题
                titleEm.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setTitleTxt(String txt) {
            // A null or empty title hides both views instead of showing a blank line. Calling
            // isShowTitle(true) afterwards makes them visible again, still holding the old text.
            if (!TextUtils.isEmpty(txt)) {
                txtTitle.setText(txt);
            } else {
                txtTitle.setVisibility(View.GONE);
                titleEm.setVisibility(View.GONE);
            }
            return this;
        }

        public Builder setContentTxt(String txt) {
            txtContent.setText(txt);
            return this;
        }

        public Builder setSubmitTxt(String txt) {
            txtSubmit.setText(txt);
            return this;
        }

        public Builder setSubmitsBackgroundRes(int resId) {
            txtSubmit.setBackgroundResource(resId);
            return this;
        }

        public Builder setCancelTxt(String txt) {
            txtCancel.setText(txt);
            return this;
        }

        /**
         * The click handlers read onBtnClickListener only when a button is pressed, not when they
         * are attached.
         */
        private void setLayout() {
            // 先关闭对话框再回调：确定为true，取消为false
            txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onBtnClickListener != null)
                        onBtnClickListener.onClick(true);
                }
            });
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onBtnClickListener != null)
                        onBtnClickListener.onClick(false);
                }
            });
        }

        /**
         * Listeners are attached here rather than in the constructor; calling show again just
         * re-attaches the same behaviour.
         */
        public void show() {
            setLayout();
            dialog.show();
        }

        /**
         * While this is null, both buttons only dismiss the dialog.
         */
        private OnBtnClickListener onBtnClickListener;

        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            this.onBtnClickListener = onBtnClickListener;
            return this;
        }

        /**
         * confirm is true for submit and false for cancel. Closing the dialog with back or an
         * outside touch dismisses it without calling this.
         */
        public interface OnBtnClickListener {
            void onClick(boolean confirm);
        }
    }
}
