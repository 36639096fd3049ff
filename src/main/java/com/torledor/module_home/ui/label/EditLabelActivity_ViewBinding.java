/*
 * Connects EditLabelActivity's view fields to views looked up by ID under a root view, and sends
 * clicks on the add row to the activity's onClick. unbind clears those fields and the click
 * listener, and can run only once per binding.
 */
package com.torledor.module_home.ui.label;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class EditLabelActivity_ViewBinding implements Unbinder {
  private EditLabelActivity target;

  private View llAddView;

  @UiThread
  public EditLabelActivity_ViewBinding(EditLabelActivity target) {
    // Uses the window's decor view as the root, so every bound ID must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLabelActivity_ViewBinding(final EditLabelActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the ID is missing or the view has another type, so a
    // mismatched layout fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // Kept so unbind can detach the click listener from this exact view.
    llAddView = view;
    // A debouncing listener drops a second click that comes right after the first, so the add
    // screen is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rcyPerson = Utils.findRequiredViewAsType(source, R.id.rcy_person, "field 'rcyPerson'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLabelActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.llAdd = null;
    target.rcyPerson = null;
    target.etName = null;
    target.txtName = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
