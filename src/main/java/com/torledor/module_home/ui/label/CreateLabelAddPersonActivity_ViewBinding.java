/*
 * Binds CreateLabelAddPersonActivity's five view fields to required views under a root view, which
 * defaults to the window's decor view. Unlike the label screen's binding, it sets no click
 * listeners; the activity registers its own handlers in initListener. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.torledor.module_home.ui.label;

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

public class CreateLabelAddPersonActivity_ViewBinding implements Unbinder {
  private CreateLabelAddPersonActivity target;

  @UiThread
  public CreateLabelAddPersonActivity_ViewBinding(CreateLabelAddPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLabelAddPersonActivity_ViewBinding(CreateLabelAddPersonActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to be present with the given type. The quoted field name
    // appears in the exception if it is not.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyContactPerson = Utils.findRequiredViewAsType(source, R.id.rcy_contact_person, "field 'rcyContactPerson'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.rcySelectUser = Utils.findRequiredViewAsType(source, R.id.rcy_select_user, "field 'rcySelectUser'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLabelAddPersonActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rcyContactPerson = null;
    target.sideBar = null;
    target.rcySelectUser = null;
    target.toolbarTitle = null;
  }
}
