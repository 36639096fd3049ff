/*
 * Connects ComplaintActivity's text field, counter, image grid and OK button to the views of its
 * layout, failing if any is absent or has another type. OK clicks go through a debouncing listener
 * to onViewClicked. Built with the activity alone, it searches the window's decor view. unbind
 * clears the four fields and the button listener and may run only once.
 */
package com.torledor.module_home.ui.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_home.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * The OK button view is kept so unbind can remove its listener.
   */
  private View view2131624092;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.rcyImg = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcyImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131624092 = view;
    // A tap arriving right after another is dropped, so a quick double tap on OK does not start
    // the submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfo = null;
    target.txtNum = null;
    target.rcyImg = null;
    target.btnOk = null;

    view2131624092.setOnClickListener(null);
    view2131624092 = null;
  }
}
