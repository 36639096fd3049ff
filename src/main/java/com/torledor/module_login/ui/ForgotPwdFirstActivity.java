/*
 * Runs the first step of a password reset, in which the user confirms a phone number with an SMS
 * code. The code button requests a code of type "ValidPhone" and starts the button countdown once
 * the code is sent. The next button sends the phone and code to validPhone. On success, the string
 * the server returns is passed as "validCode" to ForgotPwdSecondActivity, launched with request
 * code 1001. This screen closes itself only when that step comes back with RESULT_OK.
 */
package com.torledor.module_login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.MyCountDownTimer;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.CommonApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_login.R;
import com.torledor.module_login.R2;

/**
 * 忘记密码
 */
public class ForgotPwdFirstActivity extends BaseActivity {
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    @BindView(R2.id.et_code)
    ClearEditText etCode;
    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.btn_next)
    Button btnNext;

    /**
     * Built in initView around btnCode, and started only after a code has been sent successfully.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.login_activity_forgot_pwd_first;
    }

    @Override
    public void initView() {
        myCountDownTimer = new MyCountDownTimer(btnCode);
    }

    @Override
    public void apiRequest() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED when the user backs out of the second step,
        // keeps this screen open so the phone can be checked again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1001 is the request code passed to startActivityForResult in validPhone.
        if (requestCode == 1001) {
            finish();
        }
    }

    @OnClick({R2.id.btn_code, R2.id.btn_next})
    public void onClick(View view) {
        // Inputs are trimmed before each check, so text holding only spaces counts as empty.
        int i = view.getId();
        if (i == R.id.btn_code) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            // Uses the code type "ValidPhone", not the "Register" type used at sign-up.
            sendSmsCode("ValidPhone", etPhone.getText().toString().trim());
        } else if (i == R.id.btn_next) {
            // The phone is checked before the code, so with both empty only the phone prompt
            // appears.
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
                return;
            }
            validPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode(String type, String phone) {
        Http.http.createApi(CommonApi.class).sendSmsCode(type, phone)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String t, String msg) {
                        Toast.makeText(mContext, "验证码发送成功，十分钟内有效！", Toast.LENGTH_LONG).show();
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 验证手机号
     */
    private void validPhone(String phoneNum, String smsCode) {
        Http.http.createApi(CommonApi.class).validPhone(phoneNum, smsCode)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String validCode, String msg) {
                        // The first onSuccess value is the only data passed on, and
                        // ForgotPwdSecondActivity reads it under the same "validCode" key.
                        Bundle bundle = new Bundle();
                        bundle.putString("validCode", validCode);
                        startActivityForResult(bundle, ForgotPwdSecondActivity.class, 1001);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showError(errorCode, errorMsg);
                    }
                });
    }
}
