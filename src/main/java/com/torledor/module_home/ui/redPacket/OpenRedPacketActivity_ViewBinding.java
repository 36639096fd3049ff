/*
 * Connects OpenRedPacketActivity's annotated view fields and its onClick handler to the views of a
 * layout. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. Clicks on the open button, the detail link and the close button reach target.onClick
 * through debouncing listeners. unbind undoes this by clearing the fields and listeners, and it
 * works only once per binding.
 */
package com.torledor.module_home.ui.redPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.CircleImageView;
import com.torledor.module_home.R;

import pl.droidsonroids.gif.GifImageView;

public class OpenRedPacketActivity_ViewBinding implements Unbinder {
    private OpenRedPacketActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View viewImgOpen;
    private View viewTxtDetail;
    private View viewImgClose;

    public OpenRedPacketActivity_ViewBinding(OpenRedPacketActivity target) {
        // The window's decor view is the search root, so the lookups succeed only after the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public OpenRedPacketActivity_ViewBinding(final OpenRedPacketActivity target, View source) {
        this.target = target;

        View view;
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.txtRemake = Utils.findRequiredViewAsType(source, R.id.txt_remake, "field 'txtRemake'", TextView.class);
        // findRequiredView and castView are used here instead of findRequiredViewAsType because
        // this view is also kept for its listener.
        view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onClick'");
        target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
        viewImgOpen = view;
        // The debouncing listener ignores further clicks until the main thread runs its posted
        // reset, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_detail, "field 'txtDetail' and method 'onClick'");
        target.txtDetail = Utils.castView(view, R.id.txt_detail, "field 'txtDetail'", TextView.class);
        viewTxtDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imgOpenRedPacket = Utils.findRequiredViewAsType(source, R.id.img_open_red_packet, "field 'imgOpenRedPacket'", GifImageView.class);
        target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenRedPacketActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUser = null;
        target.txtTitle = null;
        target.llTop = null;
        target.txtRemake = null;
        target.imgOpen = null;
        target.txtDetail = null;
        target.imgClose = null;
        target.imgOpenRedPacket = null;
        target.txtTip = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewImgOpen.setOnClickListener(null);
        viewImgOpen = null;
        viewTxtDetail.setOnClickListener(null);
        viewTxtDetail = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
