/*
 * Connects PersonInfoActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and assigns it to the activity's field. It also gives the
 * seven clickable rows a DebouncingOnClickListener that forwards to target.onClick. The click
 * views are kept in their own fields so unbind can detach their listeners and drop every
 * reference; unbind works once and throws on a second call.
 */
package com.torledor.module_mine.ui.personInfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.CircleImageView;
import com.torledor.module_mine.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null target marks a binding that was already
   * cleared.
   */
  private PersonInfoActivity target;

  /**
   * Kept apart from the activity fields so unbind can clear each listener, including ll_phone's,
   * which has no activity field.
   */
  private View llAvatarClickView;
  private View llNickNameClickView;
  private View llQrcodeClickView;
  private View llSexClickView;
  private View llAddressClickView;
  private View llWechatClickView;
  private View llPhoneClickView;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed layout id breaks here at bind time.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onClick'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onClick'");
    target.llNickName = Utils.castView(view, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
    llNickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onClick'");
    target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    llQrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'txtWechat'", TextView.class);
    // ll_phone is only a click target: no activity field receives it, so only its click view is
    // recorded.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.llAvatar = null;
    target.txtNickName = null;
    target.llNickName = null;
    target.llQrcode = null;
    target.txtSex = null;
    target.llSex = null;
    target.txtAddress = null;
    target.llAddress = null;
    target.llWechat = null;
    target.txtAccount = null;
    target.txtPhone = null;
    target.txtWechat = null;

    // Listeners are detached before the view references are dropped, so the rows no longer call
    // into the destroyed activity.
    llAvatarClickView.setOnClickListener(null);
    llAvatarClickView = null;
    llNickNameClickView.setOnClickListener(null);
    llNickNameClickView = null;
    llQrcodeClickView.setOnClickListener(null);
    llQrcodeClickView = null;
    llSexClickView.setOnClickListener(null);
    llSexClickView = null;
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    llWechatClickView.setOnClickListener(null);
    llWechatClickView = null;
    llPhoneClickView.setOnClickListener(null);
    llPhoneClickView = null;
  }
}
