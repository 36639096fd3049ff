/*
 * Connects the four views of NewFriendNoticeActivity to its fields by id and clears them again on
 * unbind.
 */
package com.torledor.module_home.ui.newFriendNotice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.library.android.widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_home.R;

public class NewFriendNoticeActivity_ViewBinding implements Unbinder {
  private NewFriendNoticeActivity target;

  public NewFriendNoticeActivity_ViewBinding(NewFriendNoticeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendNoticeActivity_ViewBinding(NewFriendNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.rcyFriendNotice = Utils.findRequiredViewAsType(source, R.id.rcy_friend_notice, "field 'rcyFriendNotice'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendNoticeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rcyFriendNotice = null;
    target.smartRefresh = null;
    target.statusLayout = null;
  }
}
