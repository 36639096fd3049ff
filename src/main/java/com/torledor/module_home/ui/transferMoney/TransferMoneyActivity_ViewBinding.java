/*
 * Connects TransferMoneyActivity's view fields and its click handler to views in the layout. The
 * constructor looks up each required view by id, casts it, and writes it into the activity's
 * field. For the note label and the transfer button it also installs a debouncing listener that
 * forwards to the activity's onClick, and unbind reverses all of this.
 */
package com.torledor.module_home.ui.transferMoney;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.CircleImageView;
import com.library.android.widget.ClearEditText;
import com.torledor.module_home.R;

public class TransferMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already released.
   */
  private TransferMoneyActivity target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View txtEditRemakeView;
  private View btnTransferView;

  public TransferMoneyActivity_ViewBinding(TransferMoneyActivity target) {
    // Activity form: views are searched from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransferMoneyActivity_ViewBinding(final TransferMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.txt_edit_remake, "field 'txtEditRemake' and method 'onClick'");
    target.txtEditRemake = Utils.castView(view, R.id.txt_edit_remake, "field 'txtEditRemake'", TextView.class);
    txtEditRemakeView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after the last accepted
    // one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtRemake = Utils.findRequiredViewAsType(source, R.id.txt_remake, "field 'txtRemake'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onClick'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferMoneyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEditRemake = null;
    target.txtRemake = null;
    target.btnTransfer = null;
    target.etMoney = null;
    target.imgAvatar = null;
    target.txtName = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    txtEditRemakeView.setOnClickListener(null);
    txtEditRemakeView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
  }
}
