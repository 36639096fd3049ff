/*
 * Binds the four layout views of AddFriendActivity by id and releases them again. Each lookup uses
 * ButterKnife's required-view helper, which fails at once when a view is missing or has the wrong
 * type, and unbind nulls the same fields.
 */
package com.torledor.module_home.ui.addFriend;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_home.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyFriend = Utils.findRequiredViewAsType(source, R.id.rcy_friend, "field 'rcyFriend'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind call fails, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rcyFriend = null;
    target.smartRefresh = null;
    target.statusLayout = null;
  }
}
