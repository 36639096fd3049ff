/*
 * Builds a notice dialog with a content text and one submit button and no title, using the
 * dialog_disable layout. It follows the same builder steps as CommonDialog2. Each constructor
 * inflates the layout and creates the Dialog, the setters edit the views and return the Builder,
 * and show() attaches the click handler before displaying. Submit always dismisses the dialog,
 * then calls the listener, if one is set, with true.
 */
package com.library.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.library.android.R;

/**
 * 通用对话框
 */
public class DisableDialog {
    public static class Builder {
        private Context mContext;
        private Dialog dialog;

        private TextView txtContent;
        private TextView txtSubmit;

        /**
         * The constructors differ only in theme, which is R.style.dialog by default, and in
         * gravity, which is centered unless a direction is passed. x and y offsets of 0 place the
         * window exactly at that gravity.
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_disable, null);
            txtSubmit = layout.findViewById(R.id.submit);
            txtContent = layout.findViewById(R.id.txt_content);
            dialog = new Dialog(mContext, R.style.dialog);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);//设置对话框居中显示
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        public Builder(Context mContext, int style) {
            this.mContext = mContext;
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_disable, null);
            txtSubmit = layout.findViewById(R.id.submit);
            txtContent = layout.findViewById(R.id.txt_content);
            dialog = new Dialog(mContext, style);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);//设置对话框居中显示
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        /**
         * direction takes a Gravity value; for example, Gravity.TOP shows the dialog at the top of
         * the screen.
         */
        public Builder(Context mContext, int style, int direction) {
            this.mContext = mContext;
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_disable, null);
            txtSubmit = layout.findViewById(R.id.submit);
            txtContent = layout.findViewById(R.id.txt_content);
            dialog = new Dialog(mContext, style);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(direction);//设置对话框显示位置
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        /**
         * Passing false blocks the back key, so together with setCanceledOnTouchOutside(false) the
         * submit button becomes the only way to close the dialog.
         */
        public Builder setCancelable(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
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

        public Builder setContentTxt(String txt) {
            txtContent.setText(txt);
            return this;
        }

        /**
         * Only the submit text's typeface changes; the content text keeps the style from its
         * layout.
         */
        public Builder isBoldTxt(boolean isBold) {
            if (isBold) {
                txtSubmit.setTypeface(Typeface.DEFAULT_BOLD);//设置字体加粗
            } else {
                txtSubmit.setTypeface(Typeface.DEFAULT);//恢复默认样式
            }
            return this;
        }

        /**
         * The listener field is read at click time, so a listener set after show() is still used.
         */
        private void setLayout() {
            txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // There is no second button, so confirm is always true. Without a listener the
                    // tap only closes the dialog.
                    if (onBtnClickListener != null)
                        onBtnClickListener.onClick(true);
                }
            });

        }

        /**
         * A repeated call replaces the click handler instead of adding one, so each tap still
         * dismisses once and notifies once.
         */
        public void show() {
            setLayout();
            dialog.show();
        }

        private OnBtnClickListener onBtnClickListener;

        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            this.onBtnClickListener = onBtnClickListener;
            return this;
        }

        public interface OnBtnClickListener {
            void onClick(boolean confirm);
        }
    }
}
