/*
 * Collects a group name and an invite-only choice, then, from the toolbar's right action, checks
 * the name and opens SelectContactPersonActivity with both values under request code 1001. When
 * that screen comes back with RESULT_OK for the same code, this screen closes itself through
 * finishResult. The view fields are filled by the generated binding class before the listeners are
 * attached.
 */
package com.torledor.module_home.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;

import com.library.android.widget.ClearEditText;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

/**
 * Describe: 创建群聊
 */
public class CreateGroupActivity extends BaseActivity {
    //标题栏
    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    //确定邀请过我才能加入群聊
    @BindView(R2.id.cb_invite)
    CheckBox cbInvite;
    //下一步
    @BindView(R2.id.btn_ok)
    Button btnOk;
    //群组名称
    @BindView(R2.id.et_name)
    ClearEditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_create_group;
    }

    @Override
    public void initView() {


    }

    @Override
    public void apiRequest() {

    }

    @Override
    public void initListener() {
        super.initListener();


        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The name is trimmed first, so a name of only spaces counts as empty, shows the
                // toast and stops before the next screen is opened.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    toast("请输入群组名称");
                    return;
                }
                bundle.putString("groupName", etName.getText().toString().trim());
                //确定邀请过我才能加入群聊
                bundle.putString("isInvite", cbInvite.isChecked() ? "1" : "0");
                // The flag travels as the string "1" or "0", not a boolean. Request code 1001 must
                // match the case in onActivityResult, or the returned result is never acted on.
                startActivityForResult(bundle, SelectContactPersonActivity.class, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so this screen stays open and keeps what was
        // typed.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1001:
                finishResult();
                break;
            default:
                break;
        }
    }

}
