/*
 * Runs the second step of a password reset: it takes a new password twice and sends it together
 * with the validCode passed in by ForgotPwdFirstActivity. onGetIntentBundle reads that code from
 * the launching bundle. onClick checks that both fields are filled, that the first passes
 * ToolUtil.checkPwd and that the two match, and then resetPassword calls the login API. On success
 * it shows a toast and calls finishResult, and on failure it calls showError.
 */
package com.torledor.module_login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.LoginApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_login.R;
import com.torledor.module_login.R2;

/**
 * 修改密码
 */
public class ForgotPwdSecondActivity extends BaseActivity {
    @BindView(R2.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R2.id.et_pwd_again)
    ClearEditText etPwdAgain;
    @BindView(R2.id.btn_ok)
    Button btnOk;

    /**
     * Stays an empty string when the launching bundle holds no "validCode" entry.
     */
    private String validCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.login_activity_forgot_second;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // The key must match the one ForgotPwdFirstActivity puts into its bundle.
        validCode = bundle.getString("validCode", "");
    }

    @Override
    public void initView() {

    }

    @Override
    public void apiRequest() {

    }

    @OnClick(R2.id.btn_ok)
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_ok) {
            if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                toast("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(etPwdAgain.getText().toString().trim())) {
                toast("请再次输入新密码");
                return;
            }
            // Only the first field goes through checkPwd, and the match check below then makes the
            // second field agree with it.
            if (!ToolUtil.checkPwd(etPwd.getText().toString().trim())) {
                toast("请输入6-18位数字和字母组合的密码");
                return;
            }
            if (!etPwdAgain.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                toast("两次密码输入不一致");
                return;
            }
            // Only the first password is sent, since the two are equal by this point.
            resetPassword(etPwd.getText().toString().trim(), validCode);
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword(String newPssd, String validCode) {
        Http.http.createApi(LoginApi.class).resetPassword(newPssd, validCode)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String t, String msg) {
                        toast("重置密码成功");
                        finishResult();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showError(errorCode, errorMsg);
                    }
                });
    }
}
