/*
 * Points the fragment's four view fields at views inside the given root. Clicks on the more icon
 * and the search bar go to the fragment's onClick through debouncing listeners. The two clickable
 * views are kept so unbind can detach their listeners after clearing the fields. There is only a
 * root-view constructor; the caller supplies the fragment's layout.
 */
package com.torledor.module_home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_home.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View imgMoreView;
  private View llSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onClick'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so the
    // popup cannot open twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search bar is both a field and a click target, so it is found once, cast, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rcyMsg = Utils.findRequiredViewAsType(source, R.id.rcy_msg, "field 'rcyMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMore = null;
    target.llSearch = null;
    target.rlTop = null;
    target.rcyMsg = null;

    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
