/*
 * Connects RedPacketReceiveDetailActivity to its inflated layout. The constructor looks up each
 * bound view under a root, including the claim list RecyclerView, and assigns it to the activity's
 * fields. It also attaches a debounced listener on txt_to_wallet that calls target.onClick. unbind
 * reverses both steps and throws if it is called a second time.
 */
package com.torledor.module_home.ui.redPacket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.CircleImageView;
import com.torledor.module_home.R;

public class RedPacketReceiveDetailActivity_ViewBinding implements Unbinder {
  private RedPacketReceiveDetailActivity target;

  /**
   * Kept only so that unbind can detach the wallet button's listener.
   */
  private View view2c2b;

  public RedPacketReceiveDetailActivity_ViewBinding(RedPacketReceiveDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketReceiveDetailActivity_ViewBinding(final RedPacketReceiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if rcy_record is missing or is not a RecyclerView. Because of this, initView can use
    // the field without checking it.
    target.rcyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_record, "field 'rcyRecord'", RecyclerView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRemake = Utils.findRequiredViewAsType(source, R.id.txt_remake, "field 'txtRemake'", TextView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_to_wallet, "method 'onClick'");
    view2c2b = view;
    // Repeated taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketReceiveDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyRecord = null;
    target.imgAvatar = null;
    target.txtTitle = null;
    target.txtRemake = null;
    target.txtTip = null;
    target.txtMoney = null;
    target.llMoney = null;
    target.txtDesc = null;

    // Removing the listener breaks the button's captured reference to the cleared activity.
    view2c2b.setOnClickListener(null);
    view2c2b = null;
  }
}
