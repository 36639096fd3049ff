/*
 * ButterKnife binding for TransferMoneyDetailActivity. It looks up each view under a root and
 * assigns it to the activity's field. Clicks on the receive button and the return link go to
 * onClick. unbind clears the fields and both listeners, and throws if called a second time.
 */
package com.torledor.module_home.ui.transferMoney;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_home.R;

public class TransferMoneyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TransferMoneyDetailActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View btnReceiveView;

  private View txtReturnView;

  public TransferMoneyDetailActivity_ViewBinding(TransferMoneyDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransferMoneyDetailActivity_ViewBinding(final TransferMoneyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the
    // description names the field in that error.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'txtCreateTime'", TextView.class);
    target.txtReceiveTime = Utils.findRequiredViewAsType(source, R.id.txt_receive_time, "field 'txtReceiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onClick'");
    target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", Button.class);
    btnReceiveView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which keeps a
    // double tap from sending two receive requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_return, "field 'txtReturn' and method 'onClick'");
    target.txtReturn = Utils.castView(view, R.id.txt_return, "field 'txtReturn'", TextView.class);
    txtReturnView = view;
    // The return link shares the same onClick as the button; onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.txtRemake = Utils.findRequiredViewAsType(source, R.id.txt_remake, "field 'txtRemake'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferMoneyDetailActivity target = this.target;
    // Fails fast on a repeated unbind instead of working with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.txtTip = null;
    target.txtCreateTime = null;
    target.txtReceiveTime = null;
    target.btnReceive = null;
    target.txtReturn = null;
    target.txtMoney = null;
    target.llBottom = null;
    target.txtRemake = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    btnReceiveView.setOnClickListener(null);
    btnReceiveView = null;
    txtReturnView.setOnClickListener(null);
    txtReturnView = null;
  }
}
