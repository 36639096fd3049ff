/*
 * Connects PrivateRedPacketReceiverDetailActivity to its inflated layout. The constructor looks up
 * every bound view by id under a root view and assigns it to the matching activity field. It then
 * attaches a debounced listener to txt_to_wallet that forwards to target.onClick. unbind clears
 * those fields and the listener, and it may run only once per instance.
 */
package com.torledor.module_home.ui.redPacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.CircleImageView;
import com.torledor.module_home.R;

public class PrivateRedPacketReceiverDetailActivity_ViewBinding implements Unbinder {
  private PrivateRedPacketReceiverDetailActivity target;

  /**
   * Holds the wallet button so that unbind can remove its listener after the activity fields are
   * cleared.
   */
  private View view2c2b;

  public PrivateRedPacketReceiverDetailActivity_ViewBinding(PrivateRedPacketReceiverDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateRedPacketReceiverDetailActivity_ViewBinding(final PrivateRedPacketReceiverDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRemake = Utils.findRequiredViewAsType(source, R.id.txt_remake, "field 'txtRemake'", TextView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.imgToUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_toUser_avatar, "field 'imgToUserAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtMoney1 = Utils.findRequiredViewAsType(source, R.id.txt_money_1, "field 'txtMoney1'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.llReceiverInfo = Utils.findRequiredViewAsType(source, R.id.ll_receiver_info, "field 'llReceiverInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_to_wallet, "method 'onClick'");
    view2c2b = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens the
    // wallet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateRedPacketReceiverDetailActivity target = this.target;
    // A second unbind finds target null and throws, which makes unbinding a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what makes any later call fail the null check above.
    this.target = null;

    target.imgAvatar = null;
    target.txtTitle = null;
    target.txtRemake = null;
    target.txtTip = null;
    target.txtMoney = null;
    target.llMoney = null;
    target.txtDesc = null;
    target.imgToUserAvatar = null;
    target.txtName = null;
    target.txtMoney1 = null;
    target.txtTime = null;
    target.llReceiverInfo = null;

    // Removing the listener releases its captured reference to the activity held through target.
    view2c2b.setOnClickListener(null);
    view2c2b = null;
  }
}
