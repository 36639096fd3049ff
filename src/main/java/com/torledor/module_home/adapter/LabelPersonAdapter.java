/*
 * Lists the members of a label, each row with avatar, name and a delete button. The row and the
 * button report to separate methods of one optional listener, both passing the item and the
 * position read at click time. Removing a member is left to the listener; the adapter only reports
 * the tap.
 */
package com.torledor.module_home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.common_resources.dto.LabelPersonDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;

import java.util.List;

/**
 * 标签成员列表，每行带删除按钮
 */
public class LabelPersonAdapter extends BaseQuickAdapter<LabelPersonDto, BaseViewHolder> {

    /**
     * Context for the Glide avatar loads.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public LabelPersonAdapter(Context context, List<LabelPersonDto> list) {
        // The adapter keeps the caller's list itself, so removing from it shows after a notify.
        super(R.layout.home_item_label_person, list);
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LabelPersonDto item) {
        Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
        helper.setText(R.id.txt_name, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position may differ from the one at binding if rows were removed before
                    // the tap.
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition(), item);
                }
            }
        });
        // Android delivers a tap on the button to the button's own listener, so it doesn't also
        // trigger the row click.
        helper.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDelClick(v, helper.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    public void updateList(List<LabelPersonDto> list) {
        // Replaces the shown data through the base adapter's setList.
        setList(list);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, LabelPersonDto item);

        void onItemDelClick(View view, int position, LabelPersonDto item);
    }
}
