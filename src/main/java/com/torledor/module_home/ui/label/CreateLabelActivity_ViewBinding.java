/*
 * Binds CreateLabelActivity's view fields to required views under a root view, and routes the add
 * row's clicks to the activity's onClick. The one-argument constructor uses the window's decor
 * view as that root. unbind nulls every field and the stored click view, and it can run only once.
 */
package com.torledor.module_home.ui.label;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class CreateLabelActivity_ViewBinding implements Unbinder {
  private CreateLabelActivity target;

  /**
   * The add row is kept here so unbind can detach its click listener.
   */
  private View view2131428182;

  @UiThread
  public CreateLabelActivity_ViewBinding(CreateLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLabelActivity_ViewBinding(final CreateLabelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    // The view is looked up once and serves as both the llAdd field and the click source, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131428182 = view;
    // A debouncing listener is used so that rapid repeated taps on the add row are merged rather
    // than each opening the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcyPerson = Utils.findRequiredViewAsType(source, R.id.rcy_person, "field 'rcyPerson'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLabelActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.llAdd = null;
    target.rcyPerson = null;
    target.etName = null;

    view2131428182.setOnClickListener(null);
    view2131428182 = null;
  }
}
