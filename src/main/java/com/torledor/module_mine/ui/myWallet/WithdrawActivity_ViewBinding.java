/*
 * Connects WithdrawActivity's fields to views in its layout and sends clicks from three of those
 * views to the activity's onClick. The constructor finds each view by id, casts it, stores it on
 * the activity and keeps its own reference to the clickable ones. unbind reverses this once,
 * clearing the activity's fields and then detaching the listeners.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View llWithdrawTypeView;

  private View txtAllWithdrawView;

  private View btnWithdrawView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted description only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_withdraw_type, "field 'llWithdrawType' and method 'onClick'");
    target.llWithdrawType = Utils.castView(view, R.id.ll_withdraw_type, "field 'llWithdrawType'", LinearLayout.class);
    llWithdrawTypeView = view;
    // Each clickable view gets a debouncing listener that forwards to the one shared onClick,
    // which must tell the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_withdraw, "field 'txtAllWithdraw' and method 'onClick'");
    target.txtAllWithdraw = Utils.castView(view, R.id.txt_all_withdraw, "field 'txtAllWithdraw'", TextView.class);
    txtAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views are bound as fields only, with no click handling.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txt_setting, "field 'txtSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWithdrawType = null;
    target.txtAllWithdraw = null;
    target.btnWithdraw = null;
    target.etMoney = null;
    target.txtBalance = null;
    target.txtSetting = null;

    // The saved view references exist so the listeners can still be removed after the activity's
    // own fields are null.
    llWithdrawTypeView.setOnClickListener(null);
    llWithdrawTypeView = null;
    txtAllWithdrawView.setOnClickListener(null);
    txtAllWithdrawView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
