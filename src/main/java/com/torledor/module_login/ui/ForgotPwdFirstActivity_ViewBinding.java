/*
 * Binds the phone and code fields and the two buttons of ForgotPwdFirstActivity from a layout
 * root. Clicks on the code and next buttons go through a debouncing listener to onClick. Each
 * lookup fails if its id is absent or has the wrong type. unbind clears the fields and listeners
 * and may run only once.
 */
package com.torledor.module_login.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_login.R;

public class ForgotPwdFirstActivity_ViewBinding implements Unbinder {
  private ForgotPwdFirstActivity target;

  private View viewBtnCode;

  private View viewBtnNext;

  public ForgotPwdFirstActivity_ViewBinding(ForgotPwdFirstActivity target) {
    // The decor view is the root here, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPwdFirstActivity_ViewBinding(final ForgotPwdFirstActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    // Kept so unbind can detach this button's listener after the activity field has been cleared.
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ForgotPwdFirstActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCode = null;
    target.btnNext = null;
    target.etPhone = null;
    target.etCode = null;

    // The listeners capture the activity through target.onClick, and removing them drops that
    // reference held by the buttons.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
