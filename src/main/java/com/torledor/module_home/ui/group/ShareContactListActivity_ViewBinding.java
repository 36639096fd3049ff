/*
 * Fills ShareContactListActivity's search view, contact list and status layout by looking up each
 * id under a root view, and nulls them on unbind. With no root given, the window's decor view is
 * used. Each lookup fails when its view is missing or has another type.
 */
package com.torledor.module_home.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.torledor.module_home.R;

public class ShareContactListActivity_ViewBinding implements Unbinder {
  private ShareContactListActivity target;

  @UiThread
  public ShareContactListActivity_ViewBinding(ShareContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareContactListActivity_ViewBinding(ShareContactListActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyContact = Utils.findRequiredViewAsType(source, R.id.rcy_contact, "field 'rcyContact'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareContactListActivity target = this.target;
    // Calling unbind again throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rcyContact = null;
    target.statusLayout = null;
  }
}
