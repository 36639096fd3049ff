/*
 * Connects VerifyPhoneActivity to its layout through ButterKnife. The constructor finds each
 * required view under a root, casts it to the field's type and stores it on the activity. It also
 * routes clicks on the code and next buttons to the activity's onClick. unbind reverses this by
 * clearing the fields and both click listeners, and it may run only once.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
	private VerifyPhoneActivity target;

	private View btnCodeView;
	private View btnNextView;

	public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
		// Using the window's decor view as the root lets the lookup reach any view in the
		// activity's layout.
		this(target, target.getWindow().getDecorView());
	}

	public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description if the id is absent, so a missing view
		// shows up at bind time rather than as a later null field.
		view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
		target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
		btnCodeView = view;
		// DebouncingOnClickListener drops a tap that follows another too closely, so hurried taps
		// are less likely to repeat a request.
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
		target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
	}

	@Override
	public void unbind() {
		VerifyPhoneActivity target = this.target;
		// A second unbind throws, because the first one has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnCode = null;
		target.btnNext = null;
		target.txtTip = null;
		target.etCode = null;

		// The listeners are removed because the anonymous listeners hold the activity through
		// target.
		btnCodeView.setOnClickListener(null);
		btnCodeView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
	}
}
