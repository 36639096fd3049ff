/*
 * Binds a phone number to a first-time WeChat login and then completes sign-in. The user requests
 * an SMS code, which starts a countdown on the code button, then submits phone and code; the bind
 * response carries a chat token and a session token. loginRy connects RongIM with the chat token.
 * Only if that succeeds does it store login state in Hawk, switch Http.user_session to the new
 * token and move to the main screen. myCountDownTimer is created in initView, so initView must run
 * before any send-code response arrives.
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
 * 微信首次登录绑定手机号。请求凭微信登录时已设置的Http.user_session授权。
 */
public class WechatBindPhoneActivity extends BaseActivity {
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    @BindView(R2.id.et_code)
    ClearEditText etCode;
    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.btn_ok)
    Button btnOk;

    /**
     * Null until initView runs; started only when the server accepts a send-code request.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.login_activity_wechat_bind_phone;
    }

    @Override
    public void initView() {
        // The timer is given btnCode, the button it runs on.
        myCountDownTimer = new MyCountDownTimer(btnCode);
    }

    @Override
    public void apiRequest() {

    }

    @OnClick({R2.id.btn_code, R2.id.btn_ok})
    public void onClick(View view) {
        // Both buttons share this handler; ButterKnife annotations need R2's constant ids, while
        // the runtime comparison uses R.
        int i = view.getId();
        if (i == R.id.btn_code) {
            // Input is trimmed, so a phone of only spaces counts as empty and no request is sent;
            // beyond being non-empty the number is not checked here.
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            sendSmsCode("WxBindPhone", etPhone.getText().toString().trim());
        } else if (i == R.id.btn_ok) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            // The code only has to be non-empty after trimming.
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
                return;
            }
            wxBindPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode(String type, String phone) {
        // On an error the timer is not started, so the user can ask for a code again at once.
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
     * 绑定手机号
     */
    private void wxBindPhone(String phone, String code) {
        // A successful bind does not yet sign in: the session is stored only after the RongIM
        // connect in loginRy succeeds.
        Http.http.createApi(LoginApi.class).wxBindPhone(phone, code)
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
        // The loading indicator is hidden in onSuccess and onError; onDatabaseOpened leaves it as
        // is.
        showLoading();
        RongIM.connect(loginDto.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // Status, token and the whole DTO as JSON are written before navigating, and
                // Http.user_session is replaced so later requests carry the new token instead of
                // the one set at WeChat login.
                HawkUtils.saveLoginStatus(true);
                HawkUtils.saveToken(loginDto.getToken());
                HawkUtils.saveLoginInfo(JSON.toJSONString(loginDto));
                Http.user_session = loginDto.getToken();
                toast("登录成功");
                // The main route is requested before finishAllActivity runs.
                ARouter.getInstance().build("/module_main/main").navigation();
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // Nothing is saved on failure; the user stays here and can press OK, which repeats
                // the bind request.
                hideLoading();
                toast("登录失败，请稍后重试");
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }
        });
    }
}
