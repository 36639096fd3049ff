/*
 * Looks up the code and next buttons, the tip text and the code field in the activity's view tree,
 * and assigns each to its field. Both buttons get a debounced listener forwarding to onClick.
 * Their views are kept here so unbind can detach them after nulling the activity's fields. Binding
 * must happen after the layout is set, and unbind throws if it is repeated.
 */
package com.torledor.module_mine.ui.personInfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

/**
 * Binds ChangeVerifyPhoneActivity's views; both buttons call the single onClick, which branches on
 * view id.
 */
public class ChangeVerifyPhoneActivity_ViewBinding implements Unbinder {
	private ChangeVerifyPhoneActivity target;

	private View btnCodeView;
	private View btnNextView;

	/**
	 * The search root is the window's decor view, so the content view must already be set.
	 */
	public ChangeVerifyPhoneActivity_ViewBinding(ChangeVerifyPhoneActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChangeVerifyPhoneActivity_ViewBinding(final ChangeVerifyPhoneActivity target, View source) {
		this.target = target;

		View view;
		// Buttons are found untyped first, so one View reference serves the typed field, the
		// stored copy and the listener.
		view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
		target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
		btnCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
		target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
		btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Plain fields are looked up with a type check and get no listener.
		target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
	}

	@Override
	public void unbind() {
		ChangeVerifyPhoneActivity target = this.target;
		// target doubles as the bound flag: null means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnCode = null;
		target.btnNext = null;
		target.txtTip = null;
		target.etCode = null;

		// Detached through the stored views, since btnCode and btnNext were nulled just above.
		btnCodeView.setOnClickListener(null);
		btnCodeView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
	}
}
