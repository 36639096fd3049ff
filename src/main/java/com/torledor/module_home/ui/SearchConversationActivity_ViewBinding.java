/*
 * Looks up SearchConversationActivity's search box and result list in its layout and stores them
 * in the activity's fields; unbind clears those fields once.
 */
package com.torledor.module_home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torledor.module_home.R;

public class SearchConversationActivity_ViewBinding implements Unbinder {
  private SearchConversationActivity target;

  @UiThread
  public SearchConversationActivity_ViewBinding(SearchConversationActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchConversationActivity_ViewBinding(SearchConversationActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rcyResult = Utils.findRequiredViewAsType(source, R.id.rcy_result, "field 'rcyResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchConversationActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rcyResult = null;
  }
}
