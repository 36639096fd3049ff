/*
 * Binds SettingActivity's views under a root view and wires seven click targets to the activity's
 * single onClick, which branches on the view id. Five views become both fields and click sources.
 * The agreement and privacy rows only get listeners, and switchSound and switchShock only become
 * fields. Each clickable view is kept here so unbind can detach its listener and drop the
 * reference.
 */
package com.torledor.module_mine.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llAccountSafeView;

  private View llAboutUsView;

  private View llUpdateVersionView;

  private View btnLogoutView;

  private View switchRemindView;

  private View llUserAgreementView;

  private View llPrivacyView;

  /**
   * Uses the activity window's decor view as the root, so ids are searched across the whole
   * window; the content view must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws with the quoted field or
    // method description.
    view = Utils.findRequiredView(source, R.id.ll_account_safe, "field 'llAccountSafe' and method 'onClick'");
    target.llAccountSafe = Utils.castView(view, R.id.ll_account_safe, "field 'llAccountSafe'", LinearLayout.class);
    llAccountSafeView = view;
    // Every listener is debounced and forwards the clicked view unchanged, so onClick sees the
    // real id and can pick the matching branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_version, "field 'llUpdateVersion' and method 'onClick'");
    target.llUpdateVersion = Utils.castView(view, R.id.ll_update_version, "field 'llUpdateVersion'", LinearLayout.class);
    llUpdateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_remind, "field 'switchRemind' and method 'onClick'");
    target.switchRemind = Utils.castView(view, R.id.switch_remind, "field 'switchRemind'", ImageView.class);
    switchRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These two switches get fields but no listener here, so taps on them reach no handler bound
    // in this class.
    target.switchSound = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'switchSound'", ImageView.class);
    target.switchShock = Utils.findRequiredViewAsType(source, R.id.switch_shock, "field 'switchShock'", ImageView.class);
    // The agreement and privacy rows have no matching fields in the activity. Only the view is
    // kept, so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_userAgreement, "method 'onClick'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClick'");
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAccountSafe = null;
    target.llAboutUs = null;
    target.llUpdateVersion = null;
    target.btnLogout = null;
    target.switchRemind = null;
    target.switchSound = null;
    target.switchShock = null;

    // Removing each listener releases the anonymous listener that captures target, so a view that
    // outlives the activity holds no reference to it.
    llAccountSafeView.setOnClickListener(null);
    llAccountSafeView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llUpdateVersionView.setOnClickListener(null);
    llUpdateVersionView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    switchRemindView.setOnClickListener(null);
    switchRemindView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
  }
}
