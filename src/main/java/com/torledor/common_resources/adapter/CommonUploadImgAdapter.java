/*
 * Shows picked media as thumbnails in a RecyclerView, followed by one add tile while fewer than
 * indexSum items are present. Positions below list.size() load the item's path with Glide and
 * report edit clicks by position. The single trailing position shows the upload image and reports
 * add clicks. The adapter holds the caller's list itself, so after changing that list or calling
 * setIndexSum the caller must use a notify method.
 */
package com.torledor.common_resources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.library.android.widget.RoundAngleImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.torledor.common_resources.R;

import java.util.List;

public class CommonUploadImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LocalMedia> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Upper limit on images; getItemCount adds the add tile only while the list holds fewer than
     * this.
     */
    private int indexSum;

    public int getIndexSum() {
        return indexSum;
    }

    public void setIndexSum(int indexSum) {
        this.indexSum = indexSum;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommonUploadImgAdapter(Context context, List<LocalMedia> list, int indexSum) {
        this.context = context;
        this.list = list;
        this.indexSum = indexSum;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_common_upload, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
        // Any position past the last item is the add tile, since getItemCount adds at most one
        // extra slot.
        if (position < list.size()) {
            Glide.with(context).load(list.get(position).getPath()).into(itemHolder.item_img);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position bound here, so after removing or moving items the
                        // adapter must be notified to rebind with current indexes.
                        onItemClickListener.onItemEditClick(position);
                    }
                }
            });
        } else {
            itemHolder.item_img.setImageResource(R.mipmap.upload_img);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemAddClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: with indexSum 9, three items give 4 slots (three images plus the add tile), and
        // nine items give 9, which hides the tile; an empty list gives only the add tile when
        // indexSum is above 0.
        return list.size() < indexSum ? list.size() + 1 : list.size();
    }

    private class ListItemViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView item_img;
        ImageView img_video;

        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img);
        }
    }

    /**
     * Callbacks for the two tile kinds: edit receives the image's list index, and add receives
     * nothing.
     */
    public interface OnItemClickListener {
        public void onItemEditClick(int position);

        public void onItemAddClick();
    }
}
