/*
 * Attaches InputPayPwdActivity's keypad views to its fields by id and routes clicks to its
 * onClick. Twelve views take a click listener: the close label, the ten digit buttons and the
 * delete row. Each of these has a private field that keeps the view so unbind can detach its
 * listener. The six digit boxes and llBottom are bound without listeners. unbind nulls every
 * activity field and then removes each stored listener, and a second call throws.
 */
package com.torledor.module_home.ui.redPacket;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_home.R;

public class InputPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on this.
   */
  private InputPayPwdActivity target;

  /**
   * Each of the twelve fields from here down keeps one clickable view, in the same order as they
   * are bound: close, digits 1 to 9, then 0, then delete.
   */
  private View view7f0b02ee;

  private View view7f0b0230;

  private View view7f0b0231;

  private View view7f0b0232;

  private View view7f0b0233;

  private View view7f0b0234;

  private View view7f0b0235;

  private View view7f0b0236;

  private View view7f0b0237;

  private View view7f0b0238;

  private View view7f0b022e;

  private View view7f0b0313;

  public InputPayPwdActivity_ViewBinding(InputPayPwdActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public InputPayPwdActivity_ViewBinding(final InputPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, so a missing keypad view fails at bind
    // time instead of as a null on first use.
    view = Utils.findRequiredView(source, R.id.txt_close, "field 'txtClose' and method 'onClick'");
    target.txtClose = Utils.castView(view, R.id.txt_close, "field 'txtClose'", TextView.class);
    view7f0b02ee = view;
    // Every listener forwards to the same onClick, which tells the keys apart by view id.
    // Debouncing stops a fast double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The digit boxes only display dots, so they are bound without listeners.
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.txt_6, "field 'txt6'", TextView.class);
    // Digit buttons are bound the same way in order 1 to 9 and then 0, and each keeps its view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    view7f0b0230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    view7f0b0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    view7f0b0232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
    view7f0b0233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onClick'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", Button.class);
    view7f0b0234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onClick'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", Button.class);
    view7f0b0235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onClick'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", Button.class);
    view7f0b0236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onClick'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", Button.class);
    view7f0b0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onClick'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", Button.class);
    view7f0b0238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onClick'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", Button.class);
    view7f0b022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete row is a LinearLayout, so the whole row takes the click.
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onClick'");
    target.llDel = Utils.castView(view, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    view7f0b0313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBottom is bound for the activity's use and gets no listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InputPayPwdActivity target = this.target;
    // Prevents a double unbind from running the listener removals a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClose = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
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
    target.llBottom = null;

    // Detaching each listener releases the anonymous classes, which all capture the activity. Each
    // stored view is nulled after its listener is removed.
    view7f0b02ee.setOnClickListener(null);
    view7f0b02ee = null;
    view7f0b0230.setOnClickListener(null);
    view7f0b0230 = null;
    view7f0b0231.setOnClickListener(null);
    view7f0b0231 = null;
    view7f0b0232.setOnClickListener(null);
    view7f0b0232 = null;
    view7f0b0233.setOnClickListener(null);
    view7f0b0233 = null;
    view7f0b0234.setOnClickListener(null);
    view7f0b0234 = null;
    view7f0b0235.setOnClickListener(null);
    view7f0b0235 = null;
    view7f0b0236.setOnClickListener(null);
    view7f0b0236 = null;
    view7f0b0237.setOnClickListener(null);
    view7f0b0237 = null;
    view7f0b0238.setOnClickListener(null);
    view7f0b0238 = null;
    view7f0b022e.setOnClickListener(null);
    view7f0b022e = null;
    view7f0b0313.setOnClickListener(null);
    view7f0b0313 = null;
  }
}
