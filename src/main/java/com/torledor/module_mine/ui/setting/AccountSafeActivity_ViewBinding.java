/*
 * Binds AccountSafeActivity's two password rows and two text fields, and sends clicks on both rows
 * and the logout button to its single onClick through debouncing listeners. Each clickable view is
 * kept in its own field, view12c3, view1281 or view9de, so unbind can remove the listeners. The
 * logout button is bound only for its click and gets no field in the activity. unbind nulls the
 * target first, so calling it again throws IllegalStateException.
 */
package com.torledor.module_mine.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

/**
 * 账户安全
 */

public class AccountSafeActivity_ViewBinding implements Unbinder {
    private AccountSafeActivity target;

    private View view12c3;
    private View view1281;
    private View view9de;

    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView gives both the typed field and the clickable view
        // from a single lookup.
        view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llPwd' and method 'onClick'");
        target.llPwd = Utils.castView(view, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        view12c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_pwd, "field 'llEditPwd' and method 'onClick'");
        target.llEditPwd = Utils.castView(view, R.id.ll_edit_pwd, "field 'llEditPwd'", LinearLayout.class);
        view1281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        // Only a click is bound here, but btn_logout is still required, so a layout without it
        // fails binding.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
        view9de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSafeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPwd = null;
        target.llEditPwd = null;
        target.txtAccount = null;
        target.txtPhone = null;

        // The listeners are detached as well as the fields nulled, so the three views no longer
        // call back into the activity.
        view12c3.setOnClickListener(null);
        view12c3 = null;
        view1281.setOnClickListener(null);
        view1281 = null;
        view9de.setOnClickListener(null);
        view9de = null;
    }
}
