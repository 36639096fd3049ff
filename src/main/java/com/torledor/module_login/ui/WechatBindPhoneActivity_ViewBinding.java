/*
 * Looks up the activity's views by id, assigns them to its fields and routes clicks on both
 * buttons to onClick; unbind undoes all of it and may run only once.
 */
package com.torledor.module_login.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_login.R;

/**
 * Fills the activity's fields with views from the layout and sends both button clicks to onClick.
 */
public class WechatBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private WechatBindPhoneActivity target;

  /**
   * The button views are kept separately so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewBtnCode;

  private View viewBtnOk;

  public WechatBindPhoneActivity_ViewBinding(WechatBindPhoneActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WechatBindPhoneActivity_ViewBinding(final WechatBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the string
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    viewBtnCode = view;
    // The debouncing listener ignores further clicks that arrive before it re-enables itself after
    // a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    WechatBindPhoneActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnOk = null;

    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
