/*
 * Binds MyGroupActivity's five view fields and routes taps on the add button to its onClick. Views
 * are looked up under the decor view by default, or under a given root, and a missing or wrongly
 * typed view raises an error naming the field. The add button is also kept in btnAddView so unbind
 * can detach its listener after nulling the fields. unbind may run only once and throws if called
 * again.
 */
package com.torledor.module_home.ui.group;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_home.R;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  private View btnAddView;

  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcyGroup = Utils.findRequiredViewAsType(source, R.id.rcy_group, "field 'rcyGroup'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  public void unbind() {
    MyGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.btnAdd = null;
    target.rcyGroup = null;
    target.smartRefresh = null;
    target.statusLayout = null;

    // Removing the listener drops its hold on the activity, which the click callback captured as
    // target.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
