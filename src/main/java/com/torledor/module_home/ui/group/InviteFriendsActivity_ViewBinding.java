/*
 * Connects InviteFriendsActivity's five view fields to their views and later clears them. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor looks
 * up each id under the given root and fails if a view is missing or has the wrong type.
 */
package com.torledor.module_home.ui.group;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when that view is absent or has the
    // wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyContactPerson = Utils.findRequiredViewAsType(source, R.id.rcy_contact_person, "field 'rcyContactPerson'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.rcySelectUser = Utils.findRequiredViewAsType(source, R.id.rcy_select_user, "field 'rcySelectUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // Only one unbind is allowed: target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.searchView = null;
    target.rcyContactPerson = null;
    target.sideBar = null;
    target.rcySelectUser = null;
  }
}
