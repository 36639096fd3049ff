/*
 * Looks up the title, the card row and the card text in the activity's view tree and stores each
 * in its field. The card row is also kept here so unbind can remove the debounced listener that
 * forwards its taps. unbind nulls the fields and throws if it is called a second time.
 */
package com.torledor.module_mine.ui.myWallet.bankCard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

/**
 * Binds SelectBankCardActivity's views; a tap on the card row calls onClick.
 */
public class SelectBankCardActivity_ViewBinding implements Unbinder {
	private SelectBankCardActivity target;

	private View llCardView;

	/**
	 * Searches from the window's decor view, so the activity's content view must already be set
	 * when this runs.
	 */
	public SelectBankCardActivity_ViewBinding(SelectBankCardActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SelectBankCardActivity_ViewBinding(final SelectBankCardActivity target, View source) {
		this.target = target;

		View view;
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
		target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
		llCardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.txtCard = Utils.findRequiredViewAsType(source, R.id.txt_card, "field 'txtCard'", TextView.class);
	}

	@Override
	public void unbind() {
		SelectBankCardActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtTitle = null;
		target.llCard = null;
		target.txtCard = null;

		// The listener is removed through the kept view, because llCard was nulled just above.
		llCardView.setOnClickListener(null);
		llCardView = null;
	}
}
