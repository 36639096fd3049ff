/*
 * Connects ConversationMoreActivity's annotated fields and its single onClick handler to the views
 * of its layout, and undoes that on unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor requires each id to be present with the
 * expected type and sends clicks on the delete row, complaint row and switch to the same onClick.
 * The three View fields keep those clicked views so unbind can detach their listeners.
 */
package com.torledor.module_home.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class ConversationMoreActivity_ViewBinding implements Unbinder {
  private ConversationMoreActivity target;

  private View view2131624141;

  private View view2131624139;

  private View view2131624143;

  public ConversationMoreActivity_ViewBinding(ConversationMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationMoreActivity_ViewBinding(final ConversationMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that failure.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onClick'");
    target.llDel = Utils.castView(view, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    view2131624141 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "field 'llComplaint' and method 'onClick'");
    target.llComplaint = Utils.castView(view, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onClick'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConversationMoreActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.llDel = null;
    target.llComplaint = null;
    target.switchBtn = null;

    // Listeners are removed because the anonymous classes hold target, which would otherwise keep
    // the activity reachable from its views.
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
  }
}
