/*
 * Connects EditLabelAddPersonActivity's five view fields to views looked up by ID under a root
 * view, with no click bindings. unbind sets those fields back to null and can be called only once.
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

public class EditLabelAddPersonActivity_ViewBinding implements Unbinder {
  private EditLabelAddPersonActivity target;

  @UiThread
  public EditLabelAddPersonActivity_ViewBinding(EditLabelAddPersonActivity target) {
    // The decor view is the root, so all five IDs must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLabelAddPersonActivity_ViewBinding(EditLabelAddPersonActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its ID is missing or has another view type, so a layout
    // mismatch fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyContactPerson = Utils.findRequiredViewAsType(source, R.id.rcy_contact_person, "field 'rcyContactPerson'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.rcySelectUser = Utils.findRequiredViewAsType(source, R.id.rcy_select_user, "field 'rcySelectUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLabelAddPersonActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.searchView = null;
    target.rcyContactPerson = null;
    target.sideBar = null;
    target.rcySelectUser = null;
  }
}
