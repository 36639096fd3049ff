/*
 * Fills SelectContactPersonActivity's five view fields by looking up each id under a root view,
 * and nulls them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. A missing view or a view of the wrong type makes the lookup fail, and the
 * field description passed in names the field in that error.
 */
package com.torledor.module_home.ui.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class SelectContactPersonActivity_ViewBinding implements Unbinder {
  private SelectContactPersonActivity target;

  @UiThread
  public SelectContactPersonActivity_ViewBinding(SelectContactPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactPersonActivity_ViewBinding(SelectContactPersonActivity target,
      View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyContactPerson = Utils.findRequiredViewAsType(source, R.id.rcy_contact_person, "field 'rcyContactPerson'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.rcySelectUser = Utils.findRequiredViewAsType(source, R.id.rcy_select_user, "field 'rcySelectUser'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactPersonActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rcyContactPerson = null;
    target.sideBar = null;
    target.rcySelectUser = null;
    target.toolbarTitle = null;
  }
}
