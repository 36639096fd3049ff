/*
 * Binds the group-info screen's avatar, name, count and button views into the activity and
 * forwards debounced button clicks to its onClick. unbind() clears both again. Every lookup is
 * required, so a missing id or a wrong view type fails when the binding is built.
 */
package com.torledor.module_home.ui.group;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.RoundAngleImageView;
import com.torledor.module_home.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * Kept only so unbind() can still detach the listener after the activity's field is nulled.
   */
  private View btnClickView;

  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundAngleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_btn, "field 'btnBtn' and method 'onClick'");
    target.btnBtn = Utils.castView(view, R.id.btn_btn, "field 'btnBtn'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    // target is cleared first, so a repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtNum = null;
    target.btnBtn = null;

    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
