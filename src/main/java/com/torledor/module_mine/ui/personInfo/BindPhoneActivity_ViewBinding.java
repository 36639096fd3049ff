/*
 * Looks up the two input fields and the two buttons in the activity's view tree and assigns them
 * to the activity's fields. Both buttons get a debounced listener forwarding to onClick. The
 * button views are kept here so unbind can detach those listeners. unbind clears everything once
 * and throws on a second call.
 */
package com.torledor.module_mine.ui.personInfo;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

/**
 * Binds BindPhoneActivity's views; both buttons call the single onClick, which branches on view id.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
	private BindPhoneActivity target;

	private View btnCodeView;
	private View btnOkView;

	/**
	 * Roots the lookup at the window's decor view, which holds the layout only once the content
	 * view is set.
	 */
	public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
		this.target = target;

		View view;
		// A missing id or a view of another type fails here, naming the quoted field in the
		// message.
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
		view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
		target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
		btnCodeView = view;
		// Both buttons forward to the same onClick, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
		target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
		btnOkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		BindPhoneActivity target = this.target;
		// target is the bound flag: null means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etPhone = null;
		target.etCode = null;
		target.btnCode = null;
		target.btnOk = null;

		// Listeners are removed through the stored views, because the activity's button fields
		// were nulled just above.
		btnCodeView.setOnClickListener(null);
		btnCodeView = null;
		btnOkView.setOnClickListener(null);
		btnOkView = null;
	}
}
