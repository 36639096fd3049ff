/*
 * Looks up EditPwdSecondActivity's two password fields and confirm button under a root view and
 * sends confirm clicks to the activity's onClick. The layout must be set before construction,
 * because every lookup is required. unbind reverses each assignment and may run only once.
 */
package com.torledor.module_mine.ui.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

public class EditPwdSecondActivity_ViewBinding implements Unbinder {
  private EditPwdSecondActivity target;

  private View btnOkView;

  public EditPwdSecondActivity_ViewBinding(EditPwdSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPwdSecondActivity_ViewBinding(final EditPwdSecondActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that quotes the field description when the id is
    // missing or the view has another type.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debounced listener turns a fast double tap into one onClick, so the password request is
    // not submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditPwdSecondActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdAgain = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
