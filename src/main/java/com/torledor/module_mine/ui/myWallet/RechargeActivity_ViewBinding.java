/*
 * Connects RechargeActivity's fields and its onClick handler to the layout. The bank-selection row
 * and the recharge button each get a debouncing listener that forwards to target.onClick, and each
 * is kept in a field so that unbind can remove it. unbind nulls the activity's fields, detaches
 * both listeners and can run only once.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewRechargeType;

  private View viewBtnRecharge;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Lookups start at the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_recharge_type, "field 'llRechargeType' and method 'onClick'");
    target.llRechargeType = Utils.castView(view, R.id.ll_recharge_type, "field 'llRechargeType'", LinearLayout.class);
    viewRechargeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    viewBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The amount field is only read when the button is clicked, so it gets no listener.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRechargeType = null;
    target.btnRecharge = null;
    target.etMoney = null;

    // Both listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    viewRechargeType.setOnClickListener(null);
    viewRechargeType = null;
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
  }
}
