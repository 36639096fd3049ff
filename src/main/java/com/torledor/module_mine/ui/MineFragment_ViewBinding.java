/*
 * Wires MineFragment to its layout. The constructor looks up each required view by id and stores
 * it in the fragment's field. For the four clickable rows it also keeps a private reference and
 * installs a debounced listener that forwards to the fragment's onClick. unbind reverses this
 * once: it nulls the fragment's fields and detaches every listener, so the row views no longer
 * reach the fragment through those anonymous listeners. The constructor must run before the
 * fragment reads any bound field, and a second unbind throws.
 */
package com.torledor.module_mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.CircleImageView;
import com.torledor.module_mine.R;

/**
 * Fills the fragment's fields with views from its layout and sends the four row clicks to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is the already-unbound flag checked there.
   */
  private MineFragment target;

  /**
   * The row views are kept here, apart from the fragment's typed fields, so unbind can still clear
   * their listeners after it has nulled those fields.
   */
  private View viewLlPersonInfo;

  private View viewLlWallet;

  private View viewLlPrivacy;

  private View viewLlSetting;

  /**
   * Each findRequired call throws if the id is missing from source or has the wrong type, with the
   * quoted description in the message, so a layout change fails at bind time rather than later
   * with a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    // The row is looked up untyped first, so the same View can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onClick'");
    target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
    viewLlPersonInfo = view;
    // All four rows forward to the one onClick, so it must branch on the view id. The debouncing
    // listener drops taps that follow a handled tap too closely, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onClick'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onClick'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    viewLlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is read into a local and cleared before anything else, so a repeated call hits this
    // check and the fields below are nulled through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtAccount = null;
    target.llPersonInfo = null;
    target.llWallet = null;
    target.llPrivacy = null;
    target.llSetting = null;

    // Listeners are detached through the stored row views, because the fragment's fields were just
    // set to null.
    viewLlPersonInfo.setOnClickListener(null);
    viewLlPersonInfo = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlPrivacy.setOnClickListener(null);
    viewLlPrivacy = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
  }
}
