/*
 * Assigns MyQrcodeActivity's six annotated view fields from a root view and clears them again in
 * unbind. No click listeners are attached, because the toolbar listener is set in the activity
 * itself.
 */
package com.torledor.module_mine.ui.personInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.android.widget.RoundAngleImageView;
import com.library.android.widget.Toolbar;
import com.torledor.module_mine.R;

public class MyQrcodeActivity_ViewBinding implements Unbinder {
  private MyQrcodeActivity target;

  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, so the activity
    // never holds a null or miscast view after binding.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundAngleImageView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyQrcodeActivity target = this.target;
    // Unbinding twice throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgAvatar = null;
    target.txtNickName = null;
    target.txtAddress = null;
    target.imgQrcode = null;
    target.llContent = null;
  }
}
