/*
 * Finds the five text views of RechargeRecordDetailActivity's layout and stores them in its
 * fields, then clears them in unbind. Each lookup throws if the id is missing or the view is not a
 * TextView. No click listeners are set, so unbind only nulls fields.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class RechargeRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private RechargeRecordDetailActivity target;

  @UiThread
  public RechargeRecordDetailActivity_ViewBinding(RechargeRecordDetailActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordDetailActivity_ViewBinding(RechargeRecordDetailActivity target,
      View source) {
    this.target = target;

    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_orderNo, "field 'txtOrderNo'", TextView.class);
    target.txtPayNo = Utils.findRequiredViewAsType(source, R.id.txt_payNo, "field 'txtPayNo'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_createTime, "field 'txtCreateTime'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.txtOrderNo = null;
    target.txtPayNo = null;
    target.txtCreateTime = null;
    target.txtSource = null;
  }
}
