/*
 * Attaches views from a layout to NewFriendNoticeDetailActivity's fields by id and sends clicks on
 * the agree button to the activity's onClick through a debouncing listener. unbind reverses this
 * by clearing the fields and detaching the listener, and it can succeed only once per binding. Any
 * required view missing from the layout makes the Butter Knife lookup throw during construction.
 */
package com.torledor.module_home.ui.newFriendNotice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.library.android.widget.RoundAngleImageView;
import com.torledor.module_home.R;

public class NewFriendNoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null marks the binding as already cleared.
   */
  private NewFriendNoticeDetailActivity target;

  /**
   * Keeps the agree button's view so unbind can still detach its listener after the activity's
   * btnAgree field has been nulled.
   */
  private View view7f0b0247;

  public NewFriendNoticeDetailActivity_ViewBinding(NewFriendNoticeDetailActivity target) {
    // Using the window's decor view as the search root lets every view in the activity's content
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendNoticeDetailActivity_ViewBinding(final NewFriendNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", ClearEditText.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    // The lookup and the typed cast are separate steps because the raw view is also needed for the
    // stored field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view7f0b0247 = view;
    // The debouncing listener drops a repeat click that follows too quickly, so a double tap on
    // agree reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", Button.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", RoundAngleImageView.class);
    // viewLine is bound as a plain View, so no cast or type check is done.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llRemake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'llRemake'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendNoticeDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtNickName = null;
    target.txtAccount = null;
    target.etRemake = null;
    target.txtSource = null;
    target.btnAgree = null;
    target.btnStatus = null;
    target.imgUser = null;
    target.viewLine = null;
    target.llRemake = null;

    // Removing the listener drops the anonymous class's reference to the captured activity.
    view7f0b0247.setOnClickListener(null);
    view7f0b0247 = null;
  }
}
