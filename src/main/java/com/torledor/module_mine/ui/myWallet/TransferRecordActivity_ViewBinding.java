/*
 * Connects TransferRecordActivity's annotated fields to the views in its layout, routes clicks on
 * the date row to the activity's onClick, and undoes both in unbind. The one-argument constructor
 * uses the activity window's decor view as the search root, and the two-argument one does the
 * lookups. Each lookup throws if its ID is missing from the layout or the view is not of the
 * expected type.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_mine.R;

public class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  /**
   * The date row is held here as well as in llDate so unbind can remove the click listener from
   * the view itself.
   */
  private View viewLlDate;

  @UiThread
  public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordActivity_ViewBinding(final TransferRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    viewLlDate = view;
    // DebouncingOnClickListener filters out near-simultaneous repeat clicks before forwarding them
    // to the activity's onClick.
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
  public void unbind() {
    TransferRecordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.llDate = null;
    target.rcyRecord = null;
    target.smartRefresh = null;
    target.statusLayout = null;

    // Removing the listener stops the date row from keeping a reference to the activity after
    // unbinding.
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
  }
}
