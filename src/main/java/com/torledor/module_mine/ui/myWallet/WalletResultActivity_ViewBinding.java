/*
 * Attaches WalletResultActivity's fields to its layout. The constructor finds the tip, OK button,
 * toolbar, top image and money text under a root view, checks each one's type and stores it on the
 * activity. Clicks on the OK button and on the money text go to the activity's onClick. unbind
 * then sets those fields to null and removes both listeners; calling it twice throws.
 */
package com.torledor.module_mine.ui.myWallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.Toolbar;
import com.torledor.module_mine.R;

public class WalletResultActivity_ViewBinding implements Unbinder {
	private WalletResultActivity target;

	private View txtMoneyView;

	private View btnOkView;

	public WalletResultActivity_ViewBinding(WalletResultActivity target) {
		// The window's decor view is used as the root so every view in the activity's layout can
		// be found.
		this(target, target.getWindow().getDecorView());
	}

	public WalletResultActivity_ViewBinding(final WalletResultActivity target, View source) {
		this.target = target;

		View view;
		target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
		// The description names both the field and the click method, so the error for a missing
		// view points to what needed it.
		view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
		target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
		btnOkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
		target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
		// txt_money is bound for clicks as well as text, so its view is also kept here for unbind
		// to detach.
		view = Utils.findRequiredView(source, R.id.txt_money, "field 'txtMoney' and method 'onClick'");
		target.txtMoney = Utils.castView(view, R.id.txt_money, "field 'txtMoney'", TextView.class);
		txtMoneyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		WalletResultActivity target = this.target;
		// target is cleared first, so any later unbind fails with IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtTip = null;
		target.btnOk = null;
		target.toolbarTitle = null;
		target.imgTop = null;
		target.txtMoney = null;

		// Removing the listeners stops the views from holding the anonymous listeners, which
		// reference the activity.
		txtMoneyView.setOnClickListener(null);
		txtMoneyView = null;
		btnOkView.setOnClickListener(null);
		btnOkView = null;
	}
}
