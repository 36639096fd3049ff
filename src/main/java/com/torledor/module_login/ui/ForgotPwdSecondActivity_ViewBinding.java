/*
 * Binds the two password fields and the confirm button of ForgotPwdSecondActivity from a layout
 * root. Confirm clicks go through a debouncing listener to onClick, and unbind undoes this exactly
 * once.
 */
package com.torledor.module_login.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_login.R;

public class ForgotPwdSecondActivity_ViewBinding implements Unbinder {
  private ForgotPwdSecondActivity target;

  private View viewBtnOk;

  public ForgotPwdSecondActivity_ViewBinding(ForgotPwdSecondActivity target) {
    // Roots the lookups at the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPwdSecondActivity_ViewBinding(final ForgotPwdSecondActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPwdSecondActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdAgain = null;
    target.btnOk = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
