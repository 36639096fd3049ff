/*
 * Points the profile activity's view fields at views under a root view. Clicks on the send button
 * and the remark row are forwarded to the activity's onClick, each through a debouncing listener.
 * Both clickable views are kept in fields so unbind can remove their listeners. The remark row has
 * no field in the activity and is referenced only here.
 */
package com.torledor.module_home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.RoundAngleImageView;
import com.torledor.module_home.R;

public class ContactPersonInfoActivity_ViewBinding implements Unbinder {
  private ContactPersonInfoActivity target;

  private View btnSendView;
  private View llRemakeView;

  @UiThread
  public ContactPersonInfoActivity_ViewBinding(ContactPersonInfoActivity target) {
    // Activity form: the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactPersonInfoActivity_ViewBinding(final ContactPersonInfoActivity target,
      View source) {
    this.target = target;

    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", RoundAngleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtRemake = Utils.findRequiredViewAsType(source, R.id.txt_remake, "field 'txtRemake'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    View view;
    // findRequiredView throws if the view is absent; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound for this row; the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.ll_remake, "method 'onClick'");
    llRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactPersonInfoActivity target = this.target;
    // Unbinding twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUser = null;
    target.txtName = null;
    target.txtNickName = null;
    target.txtAccount = null;
    target.txtRemake = null;
    target.txtSource = null;
    target.btnSend = null;

    // Clearing the listeners drops their references to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llRemakeView.setOnClickListener(null);
    llRemakeView = null;
  }
}
