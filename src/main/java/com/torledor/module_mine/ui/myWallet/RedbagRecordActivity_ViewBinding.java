/*
 * Binds RedbagRecordActivity's annotated view fields to views found under a root view and routes
 * clicks on ll_date to the activity's onClick. unbind later clears those references. Every lookup
 * is a required find, so the layout must already be set when the constructor runs, and unbind may
 * run only once.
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

public class RedbagRecordActivity_ViewBinding implements Unbinder {
  private RedbagRecordActivity target;

  private View llDateView;

  public RedbagRecordActivity_ViewBinding(RedbagRecordActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RedbagRecordActivity_ViewBinding(final RedbagRecordActivity target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onClick'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // DebouncingOnClickListener filters repeated clicks before forwarding to onClick.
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
    RedbagRecordActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.llDate = null;
    target.rcyRecord = null;
    target.smartRefresh = null;
    target.statusLayout = null;

    // Detaches the click listener so the view no longer holds the anonymous listener that refers
    // back to the activity.
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
