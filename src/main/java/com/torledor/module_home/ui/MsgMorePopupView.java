/*
 * A drop-down popup that lists icon-and-label entries and reports the tapped one to a listener.
 * The constructor keeps the caller's list by reference, so the adapter shows exactly that list and
 * positions match its order. initPopupContent finds the recycler in the popup layout, binds the
 * adapter and wires the click. After a click the popup closes itself when auto-dismiss is on.
 */
package com.torledor.module_home.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.torledor.common_resources.dto.MsgMoreDto;
import com.torledor.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class MsgMorePopupView extends PartShadowPopupView {
    /**
     * This empty list is replaced by the constructor argument.
     */
    private List<MsgMoreDto> ivList=new ArrayList<>();
    private OnSelectListener selectListener;

    public MsgMorePopupView(@NonNull Context context, List<MsgMoreDto>  list, OnSelectListener selectListener) {
        super(context);
        this.ivList = list;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_popupview_msg_more;
    }


    /**
     * Set in initPopupContent; null before then.
     */
    RecyclerView rcyItem;

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        rcyItem = findViewById(R.id.rcy_item);

        BaseQuickAdapter adapter = new BaseQuickAdapter<MsgMoreDto, BaseViewHolder>(R.layout.home_item_popupview_msg_more, ivList) {
            @Override
            protected void convert(BaseViewHolder holder, MsgMoreDto dto) {
                holder.setImageResource(R.id.img_iv,dto.getRes());
                holder.setText(R.id.txt_name,dto.getName());
            }
        };
        rcyItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no listener the tap is still consumed, and the popup can still close.
                if (selectListener!=null) {
                    // The item comes from the adapter's data, which is the list passed to the
                    // constructor.
                    selectListener.onSelect(position, (MsgMoreDto) adapter.getData().get(position));
                }
                if (popupInfo.autoDismiss) dismiss();
            }
        });
    }

    /**
     * position is the index in the list passed to the constructor; HomeFragment relies on that to
     * pick the action.
     */
    public interface OnSelectListener {
        void onSelect(int position,MsgMoreDto item);
    }
}
