/*
 * Connects a pay-password entry screen to its layout. The two-argument constructor looks up six
 * digit display TextViews, a next button, ten digit buttons, a delete LinearLayout and two tip
 * TextViews inside a source view. It stores each one in the matching field of the
 * SettingPayPwdActivity and routes clicks on the twelve clickable views to that activity's
 * onClick(View). The one-argument constructor uses the activity's window decor view as the source.
 * unbind() reverses this work once, nulling the activity's fields and detaching the listeners; a
 * second call throws.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind() sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private SettingPayPwdActivity target;

  /**
   * Each clickable view is also kept here so unbind() can remove its listener after the activity's
   * own fields have been nulled; viewBtnNext through viewLlDel all follow this pattern.
   */
  private View viewBtnNext;

  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewBtn4;

  private View viewBtn5;

  private View viewBtn6;

  private View viewBtn7;

  private View viewBtn8;

  private View viewBtn9;

  private View viewBtn0;

  private View viewLlDel;

  /**
   * Binds against the whole window, so every id looked up below must be found somewhere in the
   * activity's window.
   */
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls back into it.
   */
  public SettingPayPwdActivity_ViewBinding(final SettingPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if R.id.txt_1 is missing or is not a
    // TextView, so a layout change fails at bind time rather than as a later null.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt_6, "field 'txt6'", TextView.class);
    // A clickable view is looked up once as a plain View and then cast, so one lookup serves both
    // the field and the listener; the quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener drops further clicks that arrive before the main thread has handled
    // the first, so a quick double tap calls onClick once. Every clickable view hands itself to
    // the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Digit buttons 1 through 9 and then 0 repeat the next-button steps: look up, cast to Button,
    // remember for unbind, and attach a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
    viewBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onClick'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", Button.class);
    viewBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onClick'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", Button.class);
    viewBtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onClick'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", Button.class);
    viewBtn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onClick'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", Button.class);
    viewBtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onClick'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", Button.class);
    viewBtn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onClick'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", Button.class);
    viewBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The delete control is cast to LinearLayout rather than Button, but its clicks reach the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onClick'");
    target.llDel = Utils.castView(view, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    viewLlDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tip texts get no listener, so they have no remembered view and unbind() only nulls their
    // fields.
    target.txtTip1 = Utils.findRequiredViewAsType(source, R.id.txt_tip_1, "field 'txtTip1'", TextView.class);
    target.txtTip2 = Utils.findRequiredViewAsType(source, R.id.txt_tip_2, "field 'txtTip2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    SettingPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity sees null in every bound field, so any later use of them in the
    // activity must check for null.
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.btnNext = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn0 = null;
    target.llDel = null;
    target.txtTip1 = null;
    target.txtTip2 = null;

    // Removing each listener drops the view's reference back to the activity through the captured
    // target, so a view that outlives the binding does not keep the activity reachable.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
    viewBtn5.setOnClickListener(null);
    viewBtn5 = null;
    viewBtn6.setOnClickListener(null);
    viewBtn6 = null;
    viewBtn7.setOnClickListener(null);
    viewBtn7 = null;
    viewBtn8.setOnClickListener(null);
    viewBtn8 = null;
    viewBtn9.setOnClickListener(null);
    viewBtn9 = null;
    viewBtn0.setOnClickListener(null);
    viewBtn0 = null;
    // The delete control is released last; after this the binding holds no references at all.
    viewLlDel.setOnClickListener(null);
    viewLlDel = null;
  }
}
