/*
 * Builds a modal dialog with a text field, an optional title, and submit and cancel buttons, and
 * reports the pressed button and the entered text to one callback. The nested Builder inflates the
 * layout and creates the Dialog in its constructor, so every setter changes the live views at once
 * and returns the builder for chaining. show must be the last call: it attaches the button
 * handlers and then displays the dialog. The submit handler reads the nullTip field to decide
 * whether blank input may close the dialog.
 */
package com.library.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.library.android.R;

public class InputDialog {

    /**
     * One instance owns one Dialog and its views, all created in the constructor; the three
     * constructors differ only in the style resource and the window gravity they apply.
     */
    public static class Builder {

        private TextView txtTitle;
        private TextView titleEm;
        private TextView txtSubmit;
        private TextView txtCancel;
        private EditText etContent;
        private Dialog dialog;
        private Context mContext;
        private OnBtnClickListener onBtnClickListener;
        /**
         * Last hint passed to setContentHint; setContentMaxLength builds its hint from this value,
         * so repeated calls never stack length suffixes.
         */
        private String hintContentTip;
        /**
         * Toast text shown when submit is pressed with blank input; while this is null or empty,
         * blank input is accepted and submit always closes the dialog.
         */
        private String nullTip;

        public Builder(Context context) {
            this.mContext = context;

            View layout = LayoutInflater.from(context).inflate(
                    R.layout.dialog_input, null);

            etContent = layout.findViewById(R.id.et_content);
            txtTitle = layout.findViewById(R.id.title);
            titleEm = layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtCancel = layout.findViewById(R.id.cancel);

            // 创建自定义样式dialog
            dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(layout);

            // 设置对话框位置
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero offsets keep the window exactly at the gravity position, here the screen
            // centre.
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }

        public Builder(Context context, int style) {
            this.mContext = context;

            View layout = LayoutInflater.from(context).inflate(
                    R.layout.dialog_input, null);

            etContent = layout.findViewById(R.id.et_content);
            txtTitle = layout.findViewById(R.id.title);
            titleEm = layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtCancel = layout.findViewById(R.id.cancel);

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

        public Builder(Context context, int style, int gravity) {
            this.mContext = context;

            View layout = LayoutInflater.from(context).inflate(
                    R.layout.dialog_input, null);

            etContent = layout.findViewById(R.id.et_content);
            txtTitle = layout.findViewById(R.id.title);
            titleEm = layout.findViewById(R.id.title_em);
            txtSubmit = layout.findViewById(R.id.submit);
            txtCancel = layout.findViewById(R.id.cancel);

            // 创建自定义样式dialog
            dialog = new Dialog(context, style);
            dialog.setContentView(layout);

            // 设置对话框位置
            Window window = dialog.getWindow();
            // Gravity is caller-chosen, for example Gravity.BOTTOM to pin the window to the bottom
            // edge; the offsets below stay zero.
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
         * 设置内容输入框提示文字
         *
         * @param contentHint
         * @return
         */
        public Builder setContentHint(String contentHint) {
            etContent.setHint(contentHint);
            // Call this before setContentMaxLength: that method appends its suffix to this stored
            // hint, and calling this afterwards replaces the hint and drops the suffix.
            hintContentTip = contentHint;
            return this;
        }

        /**
         * 设置内容输入框最多输入字符数
         *
         * @param contentMaxLength
         * @return
         */
        public Builder setContentMaxLength(int contentMaxLength) {
            // Replaces any existing filters, so only this one length limit applies.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(contentMaxLength)});
            // Example: hint "Name" and limit 10 give the hint "Name（最多10个字）"; with no hint set,
            // the suffix is shown alone.
            String hint = hintContentTip == null ? "" : hintContentTip;
            etContent.setHint(hint + "（最多" + contentMaxLength + "个字）");
            return this;
        }

        /**
         * 设置内容输入框默认文字
         *
         * @param content
         * @return
         */
        public Builder setContent(String content) {
            // The length filter from setContentMaxLength also applies to text set here, so text
            // set after it is cut to the limit.
            etContent.setText(content);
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
         * 按钮文字是否加粗
         *
         * @param isBold
         * @return
         */
        public Builder isBoldTxt(boolean isBold) {
            // false sets Typeface.DEFAULT on both buttons, which also overrides any text style the
            // layout gave them.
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

            // Null or empty hides both title views, but a non-empty title only sets the text and
            // does not unhide them, so a title hidden earlier needs isShowTitle(true).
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
         * 设置内容不能为空内容
         *
         * @param nullStr
         * @return
         */
        public Builder setNullTip(String nullStr) {
            nullTip = nullStr;
            return this;
        }

        /**
         * Handlers are attached here, from show, and read the fields at click time, so later
         * setter calls still take effect.
         */
        private void setLayout() {

            txtSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Accepts when the text contains a non-whitespace character or when no nullTip
                    // is set. Example: with nullTip "Required", input "  " fails and shows the
                    // toast, while " a " passes and the callback receives " a " untrimmed.
                    if (!TextUtils.isEmpty(Builder.this.etContent.getText()
                            .toString())
                            && Builder.this.etContent.getText().toString()
                            .trim().length() != 0
                            || TextUtils.isEmpty(nullTip)) {
                        // Dismissed before the callback runs, so the callback sees the dialog
                        // already closed.
                        dialog.dismiss();
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onClick(true,
                                    Builder.this.etContent.getText().toString());
                        }
                    } else {
                        // The dialog stays open so the input can be corrected.
                        Toast.makeText(mContext, nullTip, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onBtnClickListener != null) {
                        // Cancel always reports an empty string, whatever the field holds.
                        onBtnClickListener.onClick(false, "");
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
             * tag is true for submit and false for cancel; contentTxt is the untrimmed field text
             * on submit. Closing by the back key or an outside touch reaches neither branch.
             */
            void onClick(boolean tag, String contentTxt);
        }

        /**
         * With no listener set, the buttons still close the dialog but nothing is notified.
         */
        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            this.onBtnClickListener = onBtnClickListener;
            return this;
        }
    }
}
