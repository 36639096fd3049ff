/*
 * Registers a new account from a phone number, an SMS code and a password typed twice, then signs
 * the user straight in. The code button checks only the phone and asks the common API for a code
 * of type "Register". A successful send starts the countdown on that button. The confirm button
 * checks every field and sends the registration, and on success the returned LoginDto goes to
 * loginRy, which connects to RongIM with its token and only then stores the session and moves to
 * the main route. Request failures go to showError, while an IM connection failure only shows a
 * toast.
 */
package com.torledor.module_login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.AppManager;
import com.library.android.utils.MyCountDownTimer;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.CommonApi;
import com.torledor.common_resources.api.LoginApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.LoginDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_login.R;
import com.torledor.module_login.R2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 注册账号
 */
public class CreateAccountActivity extends BaseActivity {
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    @BindView(R2.id.et_code)
    ClearEditText etCode;
    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R2.id.et_pwd_again)
    ClearEditText etPwdAgain;
    @BindView(R2.id.btn_ok)
    Button btnOk;

    /**
     * Built in initView around btnCode before any click can occur, and started only from the
     * success callback of sendSmsCode.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.login_activity_create_account;
    }

    @Override
    public void initView() {
        myCountDownTimer = new MyCountDownTimer(btnCode);
    }

    @Override
    public void apiRequest() {

    }

    @OnClick({R2.id.btn_code, R2.id.btn_ok})
    public void onClick(View view) {
        // Both buttons share this handler and the view id picks the branch. Every input is trimmed
        // before it is checked, so a field holding only spaces counts as empty.
        int i = view.getId();
        if (i == R.id.btn_code) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            sendSmsCode("Register", etPhone.getText().toString().trim());
        } else if (i == R.id.btn_ok) {
            // Checks run in a fixed order and stop at the first failure, so with both phone and
            // code empty only the phone prompt is shown.
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                toast("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(etPwdAgain.getText().toString().trim())) {
                toast("请再次输入新密码");
                return;
            }
            // The comparison runs on trimmed text, so "abc1" and " abc1 " count as the same
            // password.
            if (!etPwdAgain.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                toast("两次密码输入不一致");
                return;
            }
            // Both password fields are sent trimmed, and the check above has already made them
            // equal.
            createAccount(etPhone.getText().toString().trim(), etCode.getText().toString().trim(),
                    etPwd.getText().toString().trim(), etPwdAgain.getText().toString().trim());
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode(String type, String phone) {
        // The countdown starts only in onSuccess, so a failed send never starts it and the error
        // goes to showError instead.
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
     * 注册账号
     */
    private void createAccount(String phoneNum, String smsCode, String pwdStr, String rePwdStr) {
        // On success the LoginDto carries both the RongIM token used to connect and the app token
        // stored after connecting.
        Http.http.createApi(LoginApi.class).createAccount(phoneNum, smsCode, pwdStr, rePwdStr)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<LoginDto>(mContext, true) {
                    @Override
                    public void onSuccess(LoginDto loginDto, String msg) {
                        loginRy(loginDto);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 登录融云
     */
    private void loginRy(final LoginDto loginDto) {
        // Loading is shown here and hidden again in both the onSuccess and onError callbacks of
        // connect.
        showLoading();
        RongIM.connect(loginDto.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // The login status, the token and the whole LoginDto as JSON are written through
                // HawkUtils, and Http.user_session is set to the same token. All of this happens
                // before routing to "/module_main/main" and finishing every activity tracked by
                // AppManager.
                HawkUtils.saveLoginStatus(true);
                HawkUtils.saveToken(loginDto.getToken());
                HawkUtils.saveLoginInfo(JSON.toJSONString(loginDto));
                Http.user_session = loginDto.getToken();
                toast("登录成功");
                ARouter.getInstance().build("/module_main/main").navigation();
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                hideLoading();
                // Nothing is stored on this path, so no login status or token is saved locally.
                toast("登录失败，请稍后重试");
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }
        });
    }
}
