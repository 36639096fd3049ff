/*
 * Binds the views of PersonHomeFragment's layout into the fragment's fields and sends clicks on
 * four of them to the fragment's onClick; unbind reverses this. The constructor looks up each view
 * by resource id under the given root and fails if one is missing or has the wrong type.
 * References to the clickable views are kept in this object so that unbind can detach their
 * listeners after the fragment's fields are cleared. unbind may be called only once per instance.
 */
package com.torledor.module_home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.module_home.R;

public class PersonHomeFragment_ViewBinding implements Unbinder {
  private PersonHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the next three fields.
   */
  private View imgMoreView;

  private View llFriendView;

  private View llGroupView;

  private View llLabelView;

  @UiThread
  public PersonHomeFragment_ViewBinding(final PersonHomeFragment target, View source) {
    this.target = target;

    View view;
    // The text names the field and method, and it goes into the error raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onClick'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    // The debouncing listener passes each accepted click to the fragment's single onClick with the
    // clicked view, so one handler serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onClick'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    llFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onClick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label, "field 'llLabel' and method 'onClick'");
    target.llLabel = Utils.castView(view, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    llLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcyContactPerson = Utils.findRequiredViewAsType(source, R.id.rcy_contact_person, "field 'rcyContactPerson'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.txtRedCount = Utils.findRequiredViewAsType(source, R.id.txt_red_count, "field 'txtRedCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of this layout.
    target.imgMore = null;
    target.rlTop = null;
    target.llFriend = null;
    target.llGroup = null;
    target.llLabel = null;
    target.rcyContactPerson = null;
    target.sideBar = null;
    target.scrollView = null;
    target.smartRefresh = null;
    target.searchView = null;
    target.txtRedCount = null;

    // The listeners are removed so that the anonymous listeners, which hold the fragment, can no
    // longer be reached from the views.
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    llFriendView.setOnClickListener(null);
    llFriendView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llLabelView.setOnClickListener(null);
    llLabelView = null;
  }
}
