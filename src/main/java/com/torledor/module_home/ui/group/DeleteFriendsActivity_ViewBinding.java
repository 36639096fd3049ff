/*
 * Fills the five annotated view fields of DeleteFriendsActivity by looking up each id under a root
 * view, and sets them back to null in unbind. The lookups must run after the layout is set, and
 * unbind may run only once.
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

public class DeleteFriendsActivity_ViewBinding implements Unbinder {
  private DeleteFriendsActivity target;

  @UiThread
  public DeleteFriendsActivity_ViewBinding(DeleteFriendsActivity target) {
    // Uses the window's decor view as the root, so the lookups need setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteFriendsActivity_ViewBinding(DeleteFriendsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout without any of these ids fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyContactPerson = Utils.findRequiredViewAsType(source, R.id.rcy_contact_person, "field 'rcyContactPerson'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.rcySelectUser = Utils.findRequiredViewAsType(source, R.id.rcy_select_user, "field 'rcySelectUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteFriendsActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds its views after unbinding.
    target.toolbarTitle = null;
    target.searchView = null;
    target.rcyContactPerson = null;
    target.sideBar = null;
    target.rcySelectUser = null;
  }
}
