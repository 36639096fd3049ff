/*
 * Binds VerifiedActivity's fields to the views in its layout, and routes clicks on both the OK
 * button and the profession row to the activity's single onClick, which tells them apart by view
 * ID. The one-argument constructor searches the activity window's decor view, and each required
 * lookup throws if its ID is missing or the view is of the wrong type. unbind nulls the fields and
 * detaches both listeners.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  /**
   * Each clickable view is held here so unbind can clear its listener, and the other bound views
   * need no such reference.
   */
  private View viewBtnOk;

  private View viewLlProfession;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // Debouncing filters out near-simultaneous repeat clicks before onClick is called, which
    // limits repeated submissions from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etIdentityNo = Utils.findRequiredViewAsType(source, R.id.et_identityNo, "field 'etIdentityNo'", ClearEditText.class);
    target.txtProfession = Utils.findRequiredViewAsType(source, R.id.txt_profession, "field 'txtProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profession, "field 'llProfession' and method 'onClick'");
    target.llProfession = Utils.castView(view, R.id.ll_profession, "field 'llProfession'", LinearLayout.class);
    viewLlProfession = view;
    // The profession row gets its own debounced listener that forwards to the same onClick as the
    // OK button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.etName = null;
    target.etIdentityNo = null;
    target.txtProfession = null;
    target.llProfession = null;

    // Clearing both listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewLlProfession.setOnClickListener(null);
    viewLlProfession = null;
  }
}
