/*
 * Builds a dialog with an optional title, a content text and a single submit button. Each Builder
 * constructor inflates the layout and creates the Dialog at once. The chained setters change those
 * views directly and return the same Builder. show() first attaches the submit click handler and
 * then displays the dialog. A tap on submit always dismisses the dialog first and then, if a
 * listener is set, calls it with true.
 */
package com.library.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.library.android.R;

public class CommonDialog2 {
    public static class Builder {
        private Context mContext;
        private Dialog dialog;

        /**
         * titleEm is shown and hidden together with txtTitle wherever title visibility changes, so
         * the two never differ in visibility.
         */
        private TextView txtTitle;
        private TextView titleEm;
        private TextView txtContent;
        private TextView txtSubmit;

        /**
         * All three constructors run the same steps. They differ only in theme, which is
         * R.style.dialog unless a style is passed, and in window gravity, which is centered unless
         * a direction is passed. Offsets of 0 keep the window exactly at the gravity position.
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_commom2, null);
            txtTitle = layout.findViewById(R.id.title);
            titleEm =  layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtContent = layout.findViewById(R.id.content);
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
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_commom2, null);
            txtTitle = layout.findViewById(R.id.title);
            titleEm =  layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtContent = layout.findViewById(R.id.content);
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
         * direction is a Gravity value; for example, Gravity.BOTTOM puts the dialog against the
         * bottom edge of the screen.
         */
        public Builder(Context mContext, int style, int direction) {
            this.mContext = mContext;
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_commom2, null);
            txtTitle = layout.findViewById(R.id.title);
            titleEm =  layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtContent = layout.findViewById(R.id.content);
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
         * setCancelable(false) stops the back key from closing the dialog, so only the submit
         * button dismisses it.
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

        public Builder setSubmitTxtColor(int color) {
            txtSubmit.setTextColor(color);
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

        public Builder isBoldTxt(boolean isBold) {
            if (isBold) {
                txtSubmit.setTypeface(Typeface.DEFAULT_BOLD);//设置字体加粗
            } else {
                txtSubmit.setTypeface(Typeface.DEFAULT);//恢复默认样式
            }
            return this;
        }

        /**
         * Use this to bring a title back. setTitleTxt hides both views on empty or null text but
         * never makes them visible again. Order matters: isShowTitle(true) after setTitleTxt("")
         * shows an empty title.
         */
        public Builder isShowTitle(boolean isShow) {
            if (isShow) {
                txtTitle.setVisibility(View.VISIBLE);//显示标题
                titleEm.setVisibility(View.VISIBLE);//显示标题
            } else {
                txtTitle.setVisibility(View.GONE);//不显示标题
                titleEm.setVisibility(View.GONE);//不显示标题
            }
            return this;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so either one hides the title and titleEm.
         */
        public Builder setTitleTxt(String txt) {
            if (!TextUtils.isEmpty(txt)) {
                txtTitle.setText(txt);//显示标题
            } else {
                txtTitle.setVisibility(View.GONE);//不显示标题
                titleEm.setVisibility(View.GONE);//不显示标题
            }
            return this;
        }

        public Builder setTitleColor(int color) {
            txtTitle.setTextColor(color);
            return this;
        }

        /**
         * The listener field is read at click time, not at registration, so setOnBtnClickListener
         * still takes effect when it is called after show().
         */
        private void setLayout() {
            txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // confirm is always true because this dialog has only one button. A null
                    // listener means the tap only dismisses the dialog.
                    if (onBtnClickListener != null)
                        onBtnClickListener.onClick(true);
                }
            });

        }

        /**
         * Showing again re-registers the click handler, replacing the previous one, so the
         * listener still runs once per tap.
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
