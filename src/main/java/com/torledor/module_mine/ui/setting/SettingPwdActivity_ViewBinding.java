/*
 * Binds SettingPwdActivity's code button, confirm button, tip text and three input fields under a
 * root view, and sends clicks on both buttons to the activity's onClick. Only the two buttons are
 * kept here, because they are the only views whose listeners unbind must detach.
 */
package com.torledor.module_mine.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  private View btnCodeView;

  private View btnOkView;

  /**
   * Delegates with the window's decor view as the root, so the layout must already be in place.
   */
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // Debounced listener on the code button. The activity later builds its countdown timer from
    // the btnCode field set just above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The text and input views are fields only, found by required lookups that throw when an id is
    // missing.
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    // Throws on a second unbind because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCode = null;
    target.btnOk = null;
    target.txtTip = null;
    target.etCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
