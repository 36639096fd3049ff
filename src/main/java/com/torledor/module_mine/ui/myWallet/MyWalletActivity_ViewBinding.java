/*
 * Connects MyWalletActivity's annotated fields and its onClick handler to the views in the layout.
 * The constructor looks up each id under source and casts it into the activity's field. It also
 * keeps every clickable view in a field of its own and gives it a debouncing listener that
 * forwards to target.onClick. unbind undoes all of this: it nulls the activity's fields, removes
 * each listener and drops each view. It can run only once per binding.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the binding has already been cleared.
   */
  private MyWalletActivity target;

  /**
   * Each of these fields keeps a clickable view so that unbind can still remove its listener after
   * the activity's own fields are nulled.
   */
  private View viewBtnRecharge;

  private View viewBtnWithdraw;

  private View viewRechargeRecord;

  private View viewWithdrawRecord;

  private View viewRedbagRecord;

  private View viewTransferRecord;

  private View viewBankCard;

  private View viewVerified;

  private View viewSetPayPwd;

  private View viewEditPayPwd;

  private View viewSetSafe;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    // Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The balance text is only displayed, so it gets no listener and no view field.
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    // The description string ends up in the exception message when the id is missing from the
    // layout, which makes the missing binding easy to find.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    // castView fails if the view is not a Button, rather than assigning a view of the wrong type.
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    viewBtnRecharge = view;
    // The debouncing listener ignores a repeat click that comes before it re-enables, so a double
    // tap does not start two screens or two token requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    viewBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_record, "field 'llRechargeRecord' and method 'onClick'");
    target.llRechargeRecord = Utils.castView(view, R.id.ll_recharge_record, "field 'llRechargeRecord'", LinearLayout.class);
    viewRechargeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_record, "field 'llWithdrawRecord' and method 'onClick'");
    target.llWithdrawRecord = Utils.castView(view, R.id.ll_withdraw_record, "field 'llWithdrawRecord'", LinearLayout.class);
    viewWithdrawRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_redbag_record, "field 'llRedbagRecord' and method 'onClick'");
    target.llRedbagRecord = Utils.castView(view, R.id.ll_redbag_record, "field 'llRedbagRecord'", LinearLayout.class);
    viewRedbagRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transfer_record, "field 'llTransferRecord' and method 'onClick'");
    target.llTransferRecord = Utils.castView(view, R.id.ll_transfer_record, "field 'llTransferRecord'", LinearLayout.class);
    viewTransferRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onClick'");
    target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verified, "field 'llVerified' and method 'onClick'");
    target.llVerified = Utils.castView(view, R.id.ll_verified, "field 'llVerified'", LinearLayout.class);
    viewVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_pay_pwd, "field 'llSetPayPwd' and method 'onClick'");
    target.llSetPayPwd = Utils.castView(view, R.id.ll_set_pay_pwd, "field 'llSetPayPwd'", LinearLayout.class);
    viewSetPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_pay_pwd, "field 'llEditPayPwd' and method 'onClick'");
    target.llEditPayPwd = Utils.castView(view, R.id.ll_edit_pay_pwd, "field 'llEditPayPwd'", LinearLayout.class);
    viewEditPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only binding: the activity has no field for this view, so only the listener and
    // viewSetSafe are set.
    view = Utils.findRequiredView(source, R.id.ll_set_safe, "method 'onClick'");
    viewSetSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity meets null, so nothing may touch them
    // once unbind has run.
    target.txtMoney = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
    target.llRechargeRecord = null;
    target.llWithdrawRecord = null;
    target.llRedbagRecord = null;
    target.llTransferRecord = null;
    target.llBankCard = null;
    target.llVerified = null;
    target.llSetPayPwd = null;
    target.llEditPayPwd = null;

    // The listeners hold a reference to target, so removing them stops the views from keeping the
    // activity reachable.
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
    viewRechargeRecord.setOnClickListener(null);
    viewRechargeRecord = null;
    viewWithdrawRecord.setOnClickListener(null);
    viewWithdrawRecord = null;
    viewRedbagRecord.setOnClickListener(null);
    viewRedbagRecord = null;
    viewTransferRecord.setOnClickListener(null);
    viewTransferRecord = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewVerified.setOnClickListener(null);
    viewVerified = null;
    viewSetPayPwd.setOnClickListener(null);
    viewSetPayPwd = null;
    viewEditPayPwd.setOnClickListener(null);
    viewEditPayPwd = null;
    viewSetSafe.setOnClickListener(null);
    viewSetSafe = null;
  }
}
