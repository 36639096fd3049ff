/*
 * Binds the eight views of AddFriendInfoActivity by id and wires the add button to the activity's
 * onClick. The button is also kept in btnAddView so that unbind can detach its listener after
 * clearing the activity's fields. Unbind nulls the target first, so a second call fails with
 * IllegalStateException.
 */
package com.torledor.module_home.ui.addFriend;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.library.android.widget.RoundAngleImageView;
import com.torledor.module_home.R;

public class AddFriendInfoActivity_ViewBinding implements Unbinder {
  private AddFriendInfoActivity target;

  private View btnAddView;

  public AddFriendInfoActivity_ViewBinding(AddFriendInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendInfoActivity_ViewBinding(final AddFriendInfoActivity target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", ClearEditText.class);
    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which limits duplicate add requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", RoundAngleImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llRemake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'llRemake'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtNickName = null;
    target.txtAccount = null;
    target.etRemake = null;
    target.btnAdd = null;
    target.imgUser = null;
    target.viewLine = null;
    target.llRemake = null;

    // Detaches the listener so the button no longer holds a reference to the activity after
    // unbinding.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
