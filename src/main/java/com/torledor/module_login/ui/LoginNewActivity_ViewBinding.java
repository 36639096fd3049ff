/*
 * Binds LoginNewActivity's views: the constructor looks up each required view by id under the
 * source view, casts it into the activity's field and, for the eight clickable ids, installs a
 * DebouncingOnClickListener that forwards to target.onClick. The clickable views are also kept
 * here so unbind can later detach their listeners. unbind nulls every bound field on the activity,
 * clears those listeners and drops target. It may be called only once.
 */
package com.torledor.module_login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_login.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private LoginNewActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View btnLoginView;
  private View txtAccountPwdView;
  private View txtPhoneCodeView;
  private View btnCodeView;
  private View cbAgreementView;
  private View txtAgreementView;
  private View txtForgotView;
  private View imgWechatView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's view hierarchy.
   */
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and castView fails
    // when the view is not of the requested class. The description names both the field and the
    // method, so either dependency shows up in the error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. For example, a quick double tap on login sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_account_pwd, "field 'txtAccountPwd' and method 'onClick'");
    target.txtAccountPwd = Utils.castView(view, R.id.txt_account_pwd, "field 'txtAccountPwd'", TextView.class);
    txtAccountPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_phone_code, "field 'txtPhoneCode' and method 'onClick'");
    target.txtPhoneCode = Utils.castView(view, R.id.txt_phone_code, "field 'txtPhoneCode'", TextView.class);
    txtPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layouts with no click handler are fetched directly as their type and are not stored in this
    // class.
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onClick'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    txtAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot, "field 'txtForgot' and method 'onClick'");
    target.txtForgot = Utils.castView(view, R.id.txt_forgot, "field 'txtForgot'", TextView.class);
    txtForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'onClick'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    imgWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four input fields and the bottom row need only lookup, because the activity reads them
    // but never handles their clicks.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the activity holds no views after unbind.
    target.btnLogin = null;
    target.txtAccountPwd = null;
    target.txtPhoneCode = null;
    target.llAccount = null;
    target.btnCode = null;
    target.llPhone = null;
    target.cbAgreement = null;
    target.txtAgreement = null;
    target.txtForgot = null;
    target.imgWechat = null;
    target.etAccount = null;
    target.etPwd = null;
    target.etPhone = null;
    target.etCode = null;
    target.llBottom = null;

    // Each anonymous listener holds target. Clearing the listeners stops the views from still
    // reaching the activity through them.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtAccountPwdView.setOnClickListener(null);
    txtAccountPwdView = null;
    txtPhoneCodeView.setOnClickListener(null);
    txtPhoneCodeView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    txtAgreementView.setOnClickListener(null);
    txtAgreementView = null;
    txtForgotView.setOnClickListener(null);
    txtForgotView = null;
    imgWechatView.setOnClickListener(null);
    imgWechatView = null;
  }
}
