/*
 * Assigns MyConversationActivity's container and toolbarTitle fields from its layout, searching
 * the window's decor view when no root is given, and sets them to null again on unbind. No click
 * listeners are attached, so unbind only clears fields.
 */
package com.torledor.module_home.ui.chat;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class MyConversationActivity_ViewBinding implements Unbinder {
  private MyConversationActivity target;

  public MyConversationActivity_ViewBinding(MyConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyConversationActivity_ViewBinding(MyConversationActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view has a different type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyConversationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbarTitle = null;
  }
}
