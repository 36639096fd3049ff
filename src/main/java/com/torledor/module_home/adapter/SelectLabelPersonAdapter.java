/*
 * Shows contacts to add to a label, each with avatar, name and a checkbox that mirrors isSelect on
 * every bind. A row tap goes to an optional listener with the item and its position at tap time.
 * The adapter leaves isSelect alone, so the tick changes only after the model is updated and the
 * row is bound again. getPositionForSection maps a section character to the first row whose
 * letters start with it.
 */
package com.torledor.module_home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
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
 * 添加标签成员选择联系人列表，按索引字母排好序，勾选状态取自isSelect
 */
public class SelectLabelPersonAdapter extends BaseQuickAdapter<LabelPersonDto, BaseViewHolder> {

    /**
     * Context for the Glide avatar loads.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SelectLabelPersonAdapter(Context context, List<LabelPersonDto> list) {
        // The adapter keeps the caller's list itself, so clearing and refilling it shows here.
        super(R.layout.home_item_select_label_person, list);
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LabelPersonDto item) {
        Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
        helper.setText(R.id.txt_name, item.getName());
        ((CheckBox) helper.getView(R.id.cb_select)).setChecked(item.isSelect());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    public void updateList(List<LabelPersonDto> list) {
        setList(list);
    }

    /**
     * 索引字母对应的第一个位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getData().size(); i++) {
            String letters = getData().get(i).getLetters();
            // For section 'A' (65), letters "an" or "An" both match; the first hit starts that
            // letter's group only because the data is sorted.
            if (letters != null && !letters.isEmpty() && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, LabelPersonDto item);
    }
}
