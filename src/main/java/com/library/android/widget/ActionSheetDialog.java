/*
 * Builds a bottom-anchored, full-width dialog from a layout with a title, a column of option rows
 * and a cancel row. The Builder creates the dialog in its constructor, so each setter changes the
 * same dialog, and show() only displays it. Option rows are added in the order of the arrays
 * passed in, and tapping any row closes the dialog before the listener hears about the tap.
 */
package com.library.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.android.R;

/**
 * 底部弹出的选项菜单，最下面一行是取消。通过Builder设置，再调用show()。
 */
public class ActionSheetDialog {
    /**
     * One Builder owns one Dialog; calling show() again reuses it with the rows already added.
     */
    public static class Builder {
        private Context mContext;
        private Dialog dialog;

        private TextView txtTitle;
        private LinearLayout llItems;
        private TextView txtCancel;
        private OnItemClickListener onItemClickListener;

        public Builder(Context mContext) {
            this.mContext = mContext;
            // No parent is given, so the root's own layout params are dropped and the dialog
            // window decides the size.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.library_dialog_action_sheet, null);
            txtTitle = layout.findViewById(R.id.lib_sheet_title);
            llItems = layout.findViewById(R.id.lib_sheet_items);
            txtCancel = layout.findViewById(R.id.lib_sheet_cancel);
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only dismisses; the item listener is not called for it.
                    dialog.dismiss();
                }
            });
            dialog = new Dialog(mContext, R.style.dialog);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);//设置对话框底部显示
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero offsets plus MATCH_PARENT width pin the sheet edge to edge against the bottom.
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        public Builder setCancelable(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        public Builder setNoTitle() {
            txtTitle.setVisibility(View.GONE);
            return this;
        }

        /**
         * 每个选项一行，点击后先关闭对话框，再回调它在数组中的下标和文字
         */
        public Builder addSheetItem(String[] items) {
            // Each call appends rows, so calling it twice shows both arrays, and position restarts
            // at 0 for the second one.
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                final String item = items[i];
                // Inflating with the container as parent but not attached keeps the row's layout
                // params, and addView attaches it afterward.
                TextView txtItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.library_item_action_sheet, llItems, false);
                txtItem.setText(item);
                txtItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The listener is read at tap time, so setOnItemClickListener works
                        // whether it is called before or after addSheetItem.
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(position, item);
                    }
                });
                llItems.addView(txtItem);
            }
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public void show() {
            dialog.show();
        }

        public interface OnItemClickListener {
            void onItemClick(int position, String item);
        }
    }
}
