/*
 * Shows blocked people as rows with an avatar and a name. Taps on a row and on its remove view go
 * to one optional listener, together with the position and the person. updateList swaps in the
 * data and redraws; removing a person on a remove tap is left to the listener.
 */
package com.torledor.module_mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.common_resources.dto.BlackPersonDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_mine.R;

import java.util.List;

/**
 * 黑名单列表，按首字母分组（分组标题由BlackPersonTitleItemDecoration绘制）
 */
public class BlackPersonAdapter extends BaseQuickAdapter<BlackPersonDto, BaseViewHolder> {

    /**
     * Used only for Glide avatar loads.
     */
    private Context context;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public BlackPersonAdapter(Context context, List<BlackPersonDto> list) {
        super(R.layout.mine_item_black_person, list);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is usually the one the adapter already holds, refilled in place; setNewInstance
     * ignores that one, so the rows are redrawn here.
     */
    public void updateList(List<BlackPersonDto> list) {
        setNewInstance(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackPersonDto dto) {
        // Loads the avatar with the shared avatar options into img_avatar.
        Glide.with(context).load(dto.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_avatar));
        helper.setText(R.id.txt_name, dto.getName());

        // Listeners are set on every bind, so a recycled row reports its current person.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed; dto is the person bound last.
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition(), dto);
                }
            }
        });
        // The remove view reports onItemDelClick; the adapter itself does not remove the person.
        helper.getView(R.id.txt_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDelClick(v, helper.getAdapterPosition(), dto);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, BlackPersonDto dto);

        void onItemDelClick(View view, int position, BlackPersonDto dto);
    }
}
