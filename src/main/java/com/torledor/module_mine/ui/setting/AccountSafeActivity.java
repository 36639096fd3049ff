/*
 * Account security screen. initView fills in the account name and phone from locally stored login
 * data. Every onResume re-reads the profile to decide which password row to show: a set-password
 * row, or a change-password row. Clicks on the rows open SettingPwdActivity or
 * EditPwdFirstActivity. The logout button opens a confirmation dialog that sends a request and
 * shows a toast on success.
 */
package com.torledor.module_mine.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.ProfileDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;

/**
 * 账户安全
 */
public class AccountSafeActivity extends BaseActivity {


    @BindView(4022)
    LinearLayout llEditPwd;
    @BindView(4035)
    LinearLayout llPwd;

    @BindView(4651)
    TextView txtAccount;
    @BindView(4673)
    TextView txtPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_account_safe;
    }

    @Override
    public void initView() {
        // Read only once, on creation, from HawkUtils; unlike the password rows, these values are
        // not refreshed on resume.
        txtAccount.setText(HawkUtils.getLoginDto().getAccount());
        txtPhone.setText(ToolUtil.hidePhone(HawkUtils.getPhone()));
    }

    @Override
    public void apiRequest() {

    }


    /**
     * One handler serves the set-password row, the change-password row and the logout button,
     * branching on R.id.
     */
    @OnClick({4035, 4022, 3702})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_pwd) {
            startActivity(SettingPwdActivity.class);
        } else if (view.getId() == R.id.ll_edit_pwd) {
            startActivity(EditPwdFirstActivity.class);
        } else if (view.getId() == R.id.btn_logout) {
            // The dialog cannot be closed by tapping outside, and only the submit button sends a
            // request.
            new CommonDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(true)
                    .setTitleTxt("注销账号")
                    .setContentTxt("确定注销账号吗？申请后工作人员将在5个工作日内处理。")
                    .setSubmitTxt("确定")
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setCancelTxt("再想想")
                    .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isSubmit) {
                            if (isSubmit) {

                                Http.http.createApi(MineApi.class)
                                        .getProfile()
                                        .compose(mContext.applySchedulers())
                                        .subscribe(new RxObserver<ProfileDto>(mContext, true) {
                                            @Override
                                            public void onSuccess(ProfileDto data, String msg) {
                                                // On success the user is told that staff will handle
                                                // the request within five working days.
                                                toast("操作成功，工作人员将在5个工作日内处理~");
                                            }

                                            @Override
                                            public void onError(String errorCode, String msg) {
                                                showError(errorCode, msg);

                                            }
                                        });
                            }
                        }
                    }).show();
        }


    }
    /**
     * Reloading on every resume means a password set or changed on a screen opened from here shows
     * up as soon as this screen is back in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getProfile();
    }

    private void getProfile() {
        Http.http.createApi(MineApi.class)
                .getProfile()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<ProfileDto>(mContext) {
                    @Override
                    public void onSuccess(ProfileDto profileDto, String msg) {

                        // An isSetPwd of "0" shows llPwd and hides llEditPwd, "1" does the
                        // reverse, and any other value hides both rows.
                        llPwd.setVisibility(profileDto.getIsSetPwd().equals("0") ? View.VISIBLE : View.GONE);
                        llEditPwd.setVisibility(profileDto.getIsSetPwd().equals("1") ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        // If the request fails, the screen falls back to showing the set-password
                        // row.
                        llPwd.setVisibility(View.VISIBLE);
                        llEditPwd.setVisibility(View.GONE);
                    }
                });
    }
}
