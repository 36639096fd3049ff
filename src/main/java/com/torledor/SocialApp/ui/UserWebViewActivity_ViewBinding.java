/*
 * Looks up the toolbar and the web view in a source view, by default the window's decor view, and
 * assigns them to UserWebViewActivity. Each lookup fails with the field description if the view is
 * missing or has the wrong type.
 */
package com.torledor.SocialApp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.Toolbar;
import com.library.android.widget.html.Html5WebView;
import com.torledor.SocialApp.R;

public class UserWebViewActivity_ViewBinding implements Unbinder {
  private UserWebViewActivity target;

  @UiThread
  public UserWebViewActivity_ViewBinding(UserWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWebViewActivity_ViewBinding(UserWebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.atyWeb = Utils.findRequiredViewAsType(source, R.id.aty_web, "field 'atyWeb'", Html5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWebViewActivity target = this.target;
    // Because target is cleared just below, a second unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.atyWeb = null;
  }
}
