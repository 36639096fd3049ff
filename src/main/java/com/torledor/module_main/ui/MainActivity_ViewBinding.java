/*
 * Wires MainActivity's three tab views: finds each by id, stores it in the matching field and
 * forwards its clicks to onClick, which picks the tab by view id. unbind nulls the fields, removes
 * the click listeners and marks the binding cleared, so it may run only once.
 */
package com.torledor.module_main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_main.R;

/**
 * Fills the activity's tab fields with views from the layout and sends the tab clicks to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * The tab views are held here too so their listeners can be removed after the activity's fields
   * are nulled.
   */
  private View viewTxtTabMsg;

  private View viewTxtTabContact;

  private View viewTxtTabMine;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_tab_msg, "field 'txtTabMsg' and method 'onClick'");
    target.txtTabMsg = Utils.castView(view, R.id.txt_tab_msg, "field 'txtTabMsg'", TextView.class);
    viewTxtTabMsg = view;
    // All three listeners call the same onClick, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_contact, "field 'txtTabContact' and method 'onClick'");
    target.txtTabContact = Utils.castView(view, R.id.txt_tab_contact, "field 'txtTabContact'", TextView.class);
    viewTxtTabContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_mine, "field 'txtTabMine' and method 'onClick'");
    target.txtTabMine = Utils.castView(view, R.id.txt_tab_mine, "field 'txtTabMine'", TextView.class);
    viewTxtTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTabMsg = null;
    target.txtTabContact = null;
    target.txtTabMine = null;

    // Detaching the listeners drops the views' references to the activity.
    viewTxtTabMsg.setOnClickListener(null);
    viewTxtTabMsg = null;
    viewTxtTabContact.setOnClickListener(null);
    viewTxtTabContact = null;
    viewTxtTabMine.setOnClickListener(null);
    viewTxtTabMine = null;
  }
}
