/*
 * Connects RechargeRecordActivity's annotated fields to views in its layout, sends clicks on
 * ll_date to the activity's onClick, and releases both in unbind. The one-argument constructor
 * searches the activity's window from its decor view. Each lookup requires the id to exist and the
 * view to be of the stated type, and throws otherwise.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_mine.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so a later unbind can detect that it already ran.
   */
  private RechargeRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View llDateView;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_record, "field 'rcyRecord'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.llDate = null;
    target.rcyRecord = null;
    target.smartRefresh = null;
    target.statusLayout = null;

    // Removing the listener stops later clicks from reaching onClick on an activity whose view
    // fields are now null.
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
