/*
 * Finds RedBagRecordDetailActivity's seven text views in its layout, assigns them to its fields,
 * and nulls them again in unbind. Each lookup throws if the id is absent or the view is not a
 * TextView, so the layout must hold all seven, including txt_tip and txt_returnStatus, which the
 * activity relabels and hides at runtime.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class RedBagRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first, so calling unbind twice throws.
   */
  private RedBagRecordDetailActivity target;

  @UiThread
  public RedBagRecordDetailActivity_ViewBinding(RedBagRecordDetailActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedBagRecordDetailActivity_ViewBinding(RedBagRecordDetailActivity target, View source) {
    this.target = target;

    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtRedNo = Utils.findRequiredViewAsType(source, R.id.txt_redNo, "field 'txtRedNo'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_createTime, "field 'txtCreateTime'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.txtReturnStatus = Utils.findRequiredViewAsType(source, R.id.txt_returnStatus, "field 'txtReturnStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMoney = null;
    target.txtRedNo = null;
    target.txtType = null;
    target.txtCreateTime = null;
    target.txtSource = null;
    target.txtTip = null;
    target.txtReturnStatus = null;
  }
}
