/*
 * Assigns the QR screen's toolbar, avatar, name, QR image and card container from the root view
 * into the activity. No clicks are bound here, because the activity wires the toolbar's action
 * itself. Every lookup is required, so a missing id or a wrong view type fails when the binding is
 * built.
 */
package com.torledor.module_home.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.RoundAngleImageView;
import com.library.android.widget.Toolbar;
import com.torledor.module_home.R;

public class GroupQrcodeActivity_ViewBinding implements Unbinder {
  private GroupQrcodeActivity target;

  public GroupQrcodeActivity_ViewBinding(GroupQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupQrcodeActivity_ViewBinding(GroupQrcodeActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", RoundAngleImageView.class);
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupQrcodeActivity target = this.target;
    // A repeated unbind() fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to detach, unbinding only drops the activity's view references.
    target.toolbarTitle = null;
    target.imgGroup = null;
    target.txtGroupName = null;
    target.imgQrcode = null;
    target.llContent = null;
  }
}
