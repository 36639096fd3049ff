/*
 * Binds PrivacyActivity's blacklist row and switch image. The row's clicks go to
 * PrivacyActivity.onClick through a debouncing listener, which ignores quick repeat taps. The
 * clicked view is kept in view1193 so that unbind can detach its listener. unbind also nulls the
 * fields and target, and throws if called a second time.
 */
package com.torledor.module_mine.ui.privacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torledor.module_mine.R;

/**
 * 隐私设置
 */
public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    private View view1193;

    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error message if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_black_list, "field 'llBlackList' and method 'onClick'");
        target.llBlackList = Utils.castView(view, R.id.ll_black_list, "field 'llBlackList'", LinearLayout.class);
        view1193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBlackList = null;
        target.switchBtn = null;

        // Detaching the listener stops later taps from calling into an activity whose bindings are
        // cleared.
        view1193.setOnClickListener(null);
        view1193 = null;
    }
}
