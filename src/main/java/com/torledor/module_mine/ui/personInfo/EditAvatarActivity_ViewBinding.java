/*
 * Connects EditAvatarActivity's annotated view fields to views found under a root view and routes
 * clicks on the edit and cancel views to its onClick. unbind reverses this, clearing the fields
 * and the click listeners.
 */
package com.torledor.module_mine.ui.personInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class EditAvatarActivity_ViewBinding implements Unbinder {
  private EditAvatarActivity target;

  private View viewTxtEdit;

  private View viewTxtCancel;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required-view lookups fail.
   */
  public EditAvatarActivity_ViewBinding(EditAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAvatarActivity_ViewBinding(final EditAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, so a
    // layout mismatch fails at bind time rather than later.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onClick'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    // Kept so that unbind can detach the listener from this exact view.
    viewTxtEdit = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick, so a
    // double tap does not open two sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditAvatarActivity target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtEdit = null;
    target.txtCancel = null;
    target.llBottom = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    viewTxtEdit.setOnClickListener(null);
    viewTxtEdit = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
