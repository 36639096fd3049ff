/*
 * Finds the seven text views of the transfer detail layout and assigns them to
 * TransferRecordDetailActivity's fields, and unbind clears them again. No click listeners are
 * attached, so unbind only nulls fields. The one-argument constructor searches the activity
 * window's decor view, and each lookup throws if its ID is missing or the view has another type.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class TransferRecordDetailActivity_ViewBinding implements Unbinder {
  private TransferRecordDetailActivity target;

  @UiThread
  public TransferRecordDetailActivity_ViewBinding(TransferRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferRecordDetailActivity_ViewBinding(TransferRecordDetailActivity target, View source) {
    this.target = target;

    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtTransNo = Utils.findRequiredViewAsType(source, R.id.txt_transNo, "field 'txtTransNo'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_createTime, "field 'txtCreateTime'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.txtReturnStatus = Utils.findRequiredViewAsType(source, R.id.txt_returnStatus, "field 'txtReturnStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferRecordDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.txtTransNo = null;
    target.txtType = null;
    target.txtCreateTime = null;
    target.txtSource = null;
    target.txtTip = null;
    target.txtReturnStatus = null;
  }
}
