/*
 * Fills a group owner's member grid: one cell per member from the shared list, followed by an add
 * tile and then a remove tile. Every position uses one layout and one holder type, so binding
 * switches between showing the avatar and showing the sign text. Clicks go to an optional
 * listener: a member tap passes that member, and each tile calls its own method. With 3 members
 * there are 5 positions: 0–2 are members, 3 is add and 4 is remove.
 */
package com.torledor.module_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torledor.common_resources.dto.GroupMemberDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;

import java.util.List;

/**
 * 群主的群成员宫格：成员之后是一个邀请("+")格和一个移除("−")格
 */
public class GroupLordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; after changing it the caller must notify the adapter, because the count
     * and the tile positions follow its size.
     */
    private List<GroupMemberDto> list;
    private OnItemClickListener onItemClickListener;

    public GroupLordAdapter(Context context, List<GroupMemberDto> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_item_group_lord, parent, false);
        // One view type for every position, so the same holder may later show either a member or a
        // tile.
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
        if (position < list.size()) {
            GroupMemberDto member = list.get(position);
            // Both visibilities are reset in each branch, because a recycled holder may last have
            // shown a tile.
            itemHolder.img_user.setVisibility(View.VISIBLE);
            itemHolder.txt_sign.setVisibility(View.GONE);
            Glide.with(context).load(member.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(itemHolder.img_user);
            itemHolder.txt_name.setText(member.getNickname());
            // The listener is replaced on every bind so that it captures this position's member,
            // not one from a recycled holder.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDetailClick(member);
                    }
                }
            });
        } else {
            // The two positions after the members are the add tile, then the remove tile.
            boolean isAdd = position == list.size();
            itemHolder.img_user.setVisibility(View.GONE);
            itemHolder.txt_sign.setVisibility(View.VISIBLE);
            // The remove sign is the Unicode minus sign (U+2212), not an ASCII hyphen.
            itemHolder.txt_sign.setText(isAdd ? "+" : "−");
            itemHolder.txt_sign.setTextColor(ContextCompat.getColor(context, isAdd ? R.color.color_1e5eff : R.color.color_d32f2f));
            itemHolder.txt_name.setText(isAdd ? "添加" : "删除");
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tiles still render, but taps on them do nothing.
                    if (onItemClickListener == null) {
                        return;
                    }
                    if (isAdd) {
                        onItemClickListener.onItemAddClick();
                    } else {
                        onItemClickListener.onItemDelClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Every member plus the add and remove tiles, e.g. 6 members give two rows of 4.
        return list.size() + 2;
    }

    private class ListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user;
        TextView txt_sign;
        TextView txt_name;

        /**
         * Looks the three views up once per holder instead of on every bind.
         */
        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            txt_sign = itemView.findViewById(R.id.txt_sign);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }

    public interface OnItemClickListener {
        void onItemAddClick();

        void onItemDelClick();

        void onItemDetailClick(GroupMemberDto member);
    }
}
