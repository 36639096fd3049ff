/*
 * Binds WithdrawRecordActivity's date label, date row, record list, refresh layout and status
 * layout by id. Clicks on the date row are forwarded to the activity's onClick, and unbind clears
 * those fields and the listener.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_mine.R;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  private View llDateView;

  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // Searches from the window's decor view, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawRecordActivity_ViewBinding(final WithdrawRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // findRequiredView throws if ll_date is missing. The view reference is kept so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_record, "field 'rcyRecord'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.llDate = null;
    target.rcyRecord = null;
    target.smartRefresh = null;
    target.statusLayout = null;

    // The listener is removed after the activity's fields are cleared, using the reference saved
    // in the constructor.
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
