/*
 * Looks up the DecoratedBarcodeView in ScanCodeActivity's layout and stores it in the activity's
 * field; unbind clears it.
 */
package com.torledor.module_home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.torledor.module_home.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Without an explicit root, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    target.dbvCustom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'dbvCustom'", DecoratedBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second call throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbvCustom = null;
  }
}
