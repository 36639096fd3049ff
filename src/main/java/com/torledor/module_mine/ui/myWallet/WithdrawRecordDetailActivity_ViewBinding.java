/*
 * Looks up WithdrawRecordDetailActivity's eight text views by id and stores them on the activity,
 * and unbind nulls them again. No click listeners are attached, so no view references are kept
 * here.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class WithdrawRecordDetailActivity_ViewBinding implements Unbinder {
  private WithdrawRecordDetailActivity target;

  public WithdrawRecordDetailActivity_ViewBinding(WithdrawRecordDetailActivity target) {
    // The decor view is the search root, so the content view must be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if its id is missing or the view is not a TextView,
   * naming the field in the message.
   */
  public WithdrawRecordDetailActivity_ViewBinding(WithdrawRecordDetailActivity target,
      View source) {
    this.target = target;

    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_orderNo, "field 'txtOrderNo'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_createTime, "field 'txtCreateTime'", TextView.class);
    target.txtFinishTime = Utils.findRequiredViewAsType(source, R.id.txt_finishTime, "field 'txtFinishTime'", TextView.class);
    target.txtPayNo = Utils.findRequiredViewAsType(source, R.id.txt_payNo, "field 'txtPayNo'", TextView.class);
    target.txtServiceCharge = Utils.findRequiredViewAsType(source, R.id.txt_serviceCharge, "field 'txtServiceCharge'", TextView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bankName, "field 'txtBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordDetailActivity target = this.target;
    // Only the first unbind succeeds; after it, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.txtOrderNo = null;
    target.txtStatus = null;
    target.txtCreateTime = null;
    target.txtFinishTime = null;
    target.txtPayNo = null;
    target.txtServiceCharge = null;
    target.txtBankName = null;
  }
}
