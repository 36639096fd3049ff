/*
 * Builds a modal confirmation dialog showing a title, a message and an avatar image loaded from a
 * URL, and reports submit or cancel to one callback as a boolean. The nested Builder inflates the
 * layout and creates the Dialog in its constructor, so each setter updates the live views
 * immediately and returns the builder for chaining. show must be the last call: it attaches the
 * button handlers and then displays the dialog.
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

import com.bumptech.glide.Glide;
import com.library.android.R;
import com.library.android.widget.RoundAngleImageView;

public class SendMsgDialog {

    /**
     * One instance owns one Dialog and its views; the three constructors differ only in the style
     * resource and the window gravity they pass.
     */
    public static class Builder {

        private TextView txtTitle;
        private TextView titleEm;
        private TextView txtSubmit;
        private TextView txtCancel;
        private TextView txtContent;
        private RoundAngleImageView imgAvatar;
        private Dialog dialog;
        private Context mContext;
        /**
         * Read at click time; when null, the buttons just close the dialog without notifying
         * anyone.
         */
        private SendMsgDialog.Builder.OnBtnClickListener onBtnClickListener;

        public Builder(Context context) {
            this.mContext = context;

            View layout = LayoutInflater.from(context).inflate(
                    R.layout.dialog_send_msg, null);

            txtTitle = layout.findViewById(R.id.title);
            titleEm = layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtCancel = layout.findViewById(R.id.cancel);
            txtContent = layout.findViewById(R.id.content);
            imgAvatar = layout.findViewById(R.id.img_avatar);

            // 创建自定义样式dialog
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(layout);

            // 设置对话框位置
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero offsets keep the window exactly at the gravity position.
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        public Builder(Context context, int style) {
            this.mContext = context;

            View layout = LayoutInflater.from(context).inflate(
                    R.layout.dialog_send_msg, null);

            txtTitle = layout.findViewById(R.id.title);
            titleEm = layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtCancel = layout.findViewById(R.id.cancel);
            txtContent = layout.findViewById(R.id.content);
            imgAvatar = layout.findViewById(R.id.img_avatar);

            // 创建自定义样式dialog
            dialog = new Dialog(context, style);
            dialog.setContentView(layout);

            // 设置对话框位置
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        /**
         * Gravity is caller-chosen, for example Gravity.BOTTOM for the bottom edge; the other two
         * constructors use Gravity.CENTER.
         */
        public Builder(Context context, int style, int gravity) {
            this.mContext = context;

            View layout = LayoutInflater.from(context).inflate(
                    R.layout.dialog_send_msg, null);

            txtTitle = layout.findViewById(R.id.title);
            titleEm = layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtCancel = layout.findViewById(R.id.cancel);
            txtContent = layout.findViewById(R.id.content);
            imgAvatar = layout.findViewById(R.id.img_avatar);

            // 创建自定义样式dialog
            dialog = new Dialog(context, style);
            dialog.setContentView(layout);

            // 设置对话框位置
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        /**
         * 根据需求，设置点击返回按钮是否取消对话框
         *
         * @param cancel
         * @return
         */
        public Builder setCancelable(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        /**
         * 根据需求，设置点击背景是否取消对话框
         *
         * @param cancel
         * @return
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * 设置确定按钮文字
         *
         * @param submit
         * @return
         */
        public Builder setSubmitTxt(String submit) {
            txtSubmit.setText(submit);
            return this;
        }

        /**
         * 设置确认按钮背景
         *
         * @param id
         * @return
         */
        public Builder setSubmitsBackgroundRes(int id) {
            // id must be a drawable resource and replaces the layout's background; passing 0
            // removes the background.
            txtSubmit.setBackgroundResource(id);
            return this;
        }

        /**
         * 设置跳过按钮文字
         *
         * @param cancel
         * @return
         */
        public Builder setCancelTxt(String cancel) {
            txtCancel.setText(cancel);
            return this;
        }

        /**
         * 设置内容
         *
         * @param content
         * @return
         */
        public Builder setContentTxt(String content) {
            // Only sets the text; unlike setTitleTxt, an empty string leaves this view visible.
            txtContent.setText(content);
            return this;
        }

        /**
         * 设置头像
         *
         * @param imgUrl
         * @return
         */
        public Builder setImgAvatar(String imgUrl) {
            // Glide loads the URL asynchronously, with the request scoped to mContext, so this
            // returns before the image arrives and may be called before or after show.
            Glide.with(mContext).load(imgUrl).into(imgAvatar);
            return this;
        }

        /**
         * 按钮文字是否加粗
         *
         * @param isBold
         * @return
         */
        public Builder isBoldTxt(boolean isBold) {
            // false sets Typeface.DEFAULT on both buttons, overriding any text style the layout
            // gave them.
            if (isBold) {
                txtSubmit.setTypeface(Typeface.DEFAULT_BOLD);
                txtCancel.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                txtSubmit.setTypeface(Typeface.DEFAULT);
                txtCancel.setTypeface(Typeface.DEFAULT);
            }
            return this;
        }

        /**
         * 是否显示标题栏
         *
         * @param show
         * @return
         */
        public Builder isShowTitle(boolean show) {
            if (show) {
                txtTitle.setVisibility(View.VISIBLE);
                titleEm.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
                titleEm.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * 设置标题栏内容
         *
         * @param title
         * @return
         */
        public Builder setTitleTxt(String title) {

            // Null or empty hides both title views, but a non-empty title does not unhide them;
            // isShowTitle(true) is needed after an earlier hide.
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setText(title);
            } else {
                txtTitle.setVisibility(View.GONE);
                titleEm.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * 设置标题栏文字颜色
         *
         * @param color
         * @return
         */
        public Builder setTitleColor(int color) {
            txtTitle.setTextColor(color);
            return this;
        }

        /**
         * Called from show; both handlers dismiss first and then notify, so the callback runs with
         * the dialog already closed.
         */
        private void setLayout() {

            txtSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Submit always closes; this dialog has no input to validate.
                    dialog.dismiss();
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(true);
                    }
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onBtnClickListener != null) {
                        // Cancel reports false; closing by the back key or an outside touch never
                        // reaches this listener.
                        onBtnClickListener.onClick(false);
                    }
                }
            });
        }

        /**
         * Each call replaces the previous handlers and shows the same Dialog instance again.
         */
        public void show() {
            setLayout();
            dialog.show();
        }

        //按钮点击事件接口
        public interface OnBtnClickListener {
            /**
             * tag is true when submit was pressed and false when cancel was pressed.
             */
            void onClick(boolean tag);
        }

        /**
         * Returns the builder, so it can be placed anywhere in the chain, even after show, because
         * the field is read only when a button is clicked.
         */
        public SendMsgDialog.Builder setOnBtnClickListener(SendMsgDialog.Builder.OnBtnClickListener onBtnClickListener) {
            this.onBtnClickListener = onBtnClickListener;
            return this;
        }
    }
}
