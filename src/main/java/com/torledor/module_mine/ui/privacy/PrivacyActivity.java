/*
 * Privacy settings screen whose only action is the blacklist row, which opens BlackListActivity.
 * initView and apiRequest are empty, so the screen makes no requests of its own.
 */
package com.torledor.module_mine.ui.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_mine.R;

/**
 * 隐私设置
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(4012)
    LinearLayout llBlackList;
    @BindView(4527)
    ImageView switchBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_privacy;
    }

    @Override
    public void initView() {

    }

    @Override
    public void apiRequest() {

    }

    @OnClick({4012})
    public void onClick(View view) {
        // Only the ll_black_list id is handled; any other id reaching this handler does nothing.
        if (view.getId() == R.id.ll_black_list) {
            startActivity(BlackListActivity.class);
        }

    }

}
