/*
 * Connects LabelListActivity's annotated fields to the views with matching ids under a root view
 * and routes clicks on the ll_add view to the activity's onClick. The constructor fills the fields
 * and sets the listener, and unbind reverses both; it may run only once.
 */
package com.torledor.module_home.ui.label;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_home.R;

public class LabelListActivity_ViewBinding implements Unbinder {
  private LabelListActivity target;

  private View llAddView;

  public LabelListActivity_ViewBinding(LabelListActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LabelListActivity_ViewBinding(final LabelListActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so a missing view can be identified in the
    // reported error.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // Kept so unbind can remove the click listener from this view.
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcyLabel = Utils.findRequiredViewAsType(source, R.id.rcy_label, "field 'rcyLabel'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    LabelListActivity target = this.target;
    // The target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd = null;
    target.rcyLabel = null;
    target.smartRefresh = null;
    target.statusLayout = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
