/*
 * Points the web activity's toolbar and web view fields at views found under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. A missing or wrongly typed view makes the lookup throw.
 */
package com.torledor.module_home.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.Toolbar;
import com.library.android.widget.html.Html5WebView;
import com.torledor.module_home.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.atyWeb = Utils.findRequiredViewAsType(source, R.id.aty_web, "field 'atyWeb'", Html5WebView.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.atyWeb = null;
  }
}
