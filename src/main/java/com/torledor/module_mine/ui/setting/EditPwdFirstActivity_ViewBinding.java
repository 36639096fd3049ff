/*
 * Binds EditPwdFirstActivity's send-code and next buttons, tip text and code input. Clicks on both
 * buttons go to the activity's onClick through debouncing listeners, so one quick double tap is
 * delivered once. The two button views are held in view1119 and view111f so unbind can detach
 * their listeners after nulling the fields. unbind throws if the bindings were already cleared.
 */
package com.torledor.module_mine.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.android.widget.ClearEditText;
import com.torledor.module_mine.R;

/**
 * 修改登录密码第一步
 */
public class EditPwdFirstActivity_ViewBinding implements Unbinder {
    private EditPwdFirstActivity target;

    private View view1119;
    private View view111f;

    public EditPwdFirstActivity_ViewBinding(EditPwdFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPwdFirstActivity_ViewBinding(final EditPwdFirstActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup supplies both the typed btnCode field and the view that receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        view1119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view111f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views are bound for fields only and get no click listener.
        target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
        // etCode is checked as a ClearEditText, so a plain EditText under et_code would fail
        // binding.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        EditPwdFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCode = null;
        target.btnNext = null;
        target.txtTip = null;
        target.etCode = null;

        // Removing both listeners keeps the buttons from calling into the activity once it is
        // unbound.
        view1119.setOnClickListener(null);
        view1119 = null;
        view111f.setOnClickListener(null);
        view111f = null;
    }
}
