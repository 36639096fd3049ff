package com.torledor.module_mine.ui.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 隐私设置
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R2.id.ll_black_list)
    LinearLayout llBlackList;
    /**
     * Bound but given no click handler here.
     */
    @BindView(R2.id.switch_btn)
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

    /**
     * The click binding registers only the black list row, so this id check is the only branch
     * that can match.
     */
    @OnClick({R2.id.ll_black_list})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_black_list) {
            // Opens the black list screen.
            startActivity(BlackListActivity.class);
        }

    }

}
