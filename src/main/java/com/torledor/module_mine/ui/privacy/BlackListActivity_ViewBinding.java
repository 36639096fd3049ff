/*
 * Connects BlackListActivity's list, refresh layout and status layout fields to views in its
 * layout, and clears them again. The one-argument constructor searches the activity's window decor
 * view. unbind nulls the target reference first, so a second call throws IllegalStateException.
 */
package com.torledor.module_mine.ui.privacy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_mine.R;

/**
 * 黑名单
 */
public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has a different type, so
        // the layout must contain all three views.
        target.rcyBlack = Utils.findRequiredViewAsType(source, R.id.rcy_black, "field 'rcyBlack'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what makes a repeated unbind detectable.
        this.target = null;

        target.rcyBlack = null;
        target.smartRefresh = null;
        target.statusLayout = null;
    }
}
