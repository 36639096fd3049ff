/*
 * Drives the login screen: initView reads the intentType extra to choose a notice dialog, and
 * shows the WeChat row only when the WeChat app is installed. onClick switches between
 * account-password mode and phone-code mode through loginType, checks the visible fields and calls
 * the matching request. The password, phone-code and bound-WeChat results all go to loginRy, which
 * connects to RongIM with the returned token and saves the login only after that connection
 * succeeds. WeChat login is split in two: the click sends an auth request and registers mContext
 * with EventBus, and the code arrives later in onGetMessage. initView calls equals on intentType,
 * so onGetIntentBundle must run before it; otherwise intentType is still null.
 */
package com.torledor.module_login.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.library.android.common.Common.HTTP;
import com.library.android.dialog.CommonDialog2;
import com.library.android.dialog.DisableDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.AppManager;
import com.library.android.utils.MyCountDownTimer;
import com.library.android.widget.ClearEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torledor.common_resources.api.CommonApi;
import com.torledor.common_resources.api.LoginApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common;
import com.torledor.common_resources.dto.LoginDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_login.R;
import com.torledor.module_login.R2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class LoginNewActivity extends BaseActivity {
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.txt_account_pwd)
    TextView txtAccountPwd;
    @BindView(R2.id.txt_phone_code)
    TextView txtPhoneCode;
    @BindView(R2.id.ll_account)
    LinearLayout llAccount;
    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R2.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R2.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R2.id.txt_forgot)
    TextView txtForgot;
    @BindView(R2.id.img_wechat)
    ImageView imgWechat;
    @BindView(R2.id.et_account)
    ClearEditText etAccount;
    @BindView(R2.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    @BindView(R2.id.et_code)
    ClearEditText etCode;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Reason this screen was opened. onGetIntentBundle defaults it to an empty string, which
     * matches none of the dialog cases in initView.
     */
    private String intentType;
    /**
     * Wraps btnCode and is started only after an SMS send succeeds, so the countdown runs on the
     * code button itself.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * 1 selects the account-password form and 2 selects the phone-code form. The two tab clicks
     * set it and the login button reads it. It starts at 1, so the account fields are checked
     * until the phone tab is tapped.
     */
    private int loginType = 1;

    /**
     * Created in initView and reused by the WeChat click to send the auth request.
     */
    private IWXAPI api;//微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.login_activity_login;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // The empty default keeps intentType non-null when the extra is absent, so the equals
        // calls in initView run without throwing.
        intentType = bundle.getString("intentType", "");
    }

    @Override
    public void initView() {
        // Built here because btnCode is already bound when initView runs.
        myCountDownTimer = new MyCountDownTimer(btnCode);
        // Each known reason shows a notice that an outside touch cannot dismiss. Any other value,
        // including the empty default, shows no dialog.
        if (intentType.equals("onForceOffline")) {
            //被踢下线
            new CommonDialog2.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(true)
                    .setTitleTxt("下线通知")
                    .setSubmitTxt("好的")
                    .setContentTxt("您的账号已在其他终端登录,请重新登录")
                    .show();

        } else if (intentType.equals(Common.RCloud_KEY.rc_token_error)) {
            //账号过期
            new CommonDialog2.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(true)
                    .setTitleTxt("下线通知")
                    .setSubmitTxt("好的")
                    .setContentTxt("您的账号登录已过期，请重新登录")
                    .show();
        } else if (intentType.equals(Common.RCloud_KEY.rc_user_blocked)) {
            //账号封禁
            new CommonDialog2.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(true)
                    .setTitleTxt("下线通知")
                    .setSubmitTxt("好的")
                    .setContentTxt("您的账号已被封禁")
                    .show();
        }

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The WeChat row is hidden when the app is missing. This means the WeChat click, which
        // relies on api.sendReq, can only be reached when the app is present.
        if (api.isWXAppInstalled()) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void apiRequest() {

    }

    /**
     * One handler for all eight bound views, which dispatches on the view id. A tap on the
     * checkbox does nothing here; its checked state is read only when login is pressed.
     */
    @OnClick({R2.id.txt_account_pwd, R2.id.txt_phone_code, R2.id.btn_code, R2.id.cb_agreement, R2.id.txt_agreement, R2.id.txt_forgot, R2.id.img_wechat, R2.id.btn_login})
    public void onClick(View view) {
        int viewId = view.getId();
        // Highlights the tapped tab, dims the other and shows the matching input group. This tab
        // and the next one mirror each other.
        if (viewId == R.id.txt_account_pwd) {
            txtAccountPwd.setTextColor(getResources().getColor(R.color.color_1e5eff));
            txtAccountPwd.setTypeface(Typeface.DEFAULT_BOLD);
            txtPhoneCode.setTextColor(getResources().getColor(R.color.color_999999));
            txtPhoneCode.setTypeface(Typeface.DEFAULT);
            llAccount.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
            loginType = 1;

            // Clearing all four inputs on each tab switch keeps text typed in one mode out of the
            // other mode's request.
            etAccount.setText("");
            etPwd.setText("");
            etPhone.setText("");
            etCode.setText("");
        } else if (viewId == R.id.txt_phone_code) {
            txtPhoneCode.setTextColor(getResources().getColor(R.color.color_1e5eff));
            txtPhoneCode.setTypeface(Typeface.DEFAULT_BOLD);
            txtAccountPwd.setTextColor(getResources().getColor(R.color.color_999999));
            txtAccountPwd.setTypeface(Typeface.DEFAULT);
            llAccount.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            loginType = 2;

            etAccount.setText("");
            etPwd.setText("");
            etPhone.setText("");
            etCode.setText("");
        } else if (viewId == R.id.btn_code) {
            // Only emptiness is checked, after trimming. For example, a field holding three spaces
            // is rejected with a toast and no request is sent.
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }

            // "Login" is passed as the SMS purpose type for this screen.
            sendSmsCode("Login", etPhone.getText().toString().trim());
        } else if (viewId == R.id.btn_login) {
            // The unchecked agreement blocks both the password and the phone-code login before any
            // field is checked.
            if (!cbAgreement.isChecked()) {
                toast("请仔细阅读并勾选用户协议");
                return;
            }

            // loginType chooses which pair of fields is checked and sent. Values are trimmed both
            // for the check and for the request.
            if (loginType == 1) {
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    toast("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    toast("请输入密码");
                    return;
                }
                loginByPassword(etAccount.getText().toString().trim(), etPwd.getText().toString().trim());
            } else if (loginType == 2) {
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    toast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    toast("请输入验证码");
                    return;
                }
                loginByPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
            }

        } else if (viewId == R.id.cb_agreement) {

        } else if (viewId == R.id.txt_agreement) {
            // Opens the shared web view by route, passing Common.INTENT.AGREEMENT to choose which
            // page it shows.
            ARouter.getInstance()
                    .build("/app/userWebView")
                    .withInt("user_web_view_type", Common.INTENT.AGREEMENT)
                    .navigation();
        } else if (viewId == R.id.txt_forgot) {
            startActivity(ForgotPwdFirstActivity.class);
        } else if (viewId == R.id.img_wechat) {   //微信
            // Asks the WeChat app for authorization with the userinfo scope. The result does not
            // come back from this call; it is expected later as a String event on EventBus.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
            // The isRegistered check lets the user tap the icon more than once, because EventBus
            // throws when the same subscriber is registered twice.
            if (!EventBus.getDefault().isRegistered(mContext)) {
                EventBus.getDefault().register(mContext);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if a WeChat click registered it, since EventBus.unregister on an
        // unregistered object only logs a warning.
        if (EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }

    /**
     * While registered, this runs on the main thread for any String posted to the default
     * EventBus, and treats that String as the WeChat auth code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String code) {
        // Logs the arrival without the code value itself.
        Timber.e("wechat code received");
        loginByWx(code);
    }

    /**
     * 发送验证码
     *
     * @param accountType 发送短信所属类型
     * @param accountPhone 手机号
     */
    private void sendSmsCode(String accountType, String accountPhone) {
        // On success it shows a long toast and starts the countdown. On failure it shows showError
        // and leaves the button idle, so the user can request a code again straight away.
        Http.http.createApi(CommonApi.class)
                .sendSmsCode(accountType, accountPhone)
                .compose(mContext.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String resultModel, String message) {
                        Toast.makeText(mContext, "验证码发送成功，十分钟内有效！", Toast.LENGTH_LONG).show();
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }

    /**
     * 账号密码登录
     *
     * @param account 账号
     * @param password 密码
     */
    private void loginByPassword(String account, String password) {
        // A successful response goes to loginRy, and nothing is saved before the RongIM connection
        // succeeds. An HTTP.DISABLE_ERROR code shows the default DisableDialog. Code "102" shows
        // it with account-creation text. In both cases the button opens CreateAccountActivity and
        // ignores the canceled flag.
        Http.http.createApi(LoginApi.class)
                .loginByPassword(account,password)
                .compose(mContext.<LoginDto>applySchedulers())
                .subscribe(new RxObserver<LoginDto>(mContext, true) {
                    @Override
                    public void onSuccess(LoginDto loginDto, String message) {
                        loginRy(loginDto);

                    }

                    @Override
                    public void onError(String code, String message) {
                        if (code.equals(HTTP.DISABLE_ERROR)) {
                            //账号被封禁
                            new DisableDialog.Builder(mContext)
                                    .setOnBtnClickListener(new DisableDialog.Builder.OnBtnClickListener() {
                                        @Override
                                        public void onClick(boolean canceled) {
                                            //跳转注册
                                            startActivity(CreateAccountActivity.class);
                                        }
                                    })
                                    .show();
                        } else if (code.equals("102")) {
                            new DisableDialog.Builder(mContext)
                                    .setContentTxt("您还没有账号，请创建属于您的账号")
                                    .setSubmitTxt("创建新账号")
                                    .setOnBtnClickListener(new DisableDialog.Builder.OnBtnClickListener() {
                                        @Override
                                        public void onClick(boolean canceled) {
                                            //跳转注册
                                            startActivity(CreateAccountActivity.class);
                                        }
                                    })
                                    .show();
                        } else {
                            showError(code, message);
                        }
                    }
                });
    }


    /**
     * 手机验证码登录
     *
     * @param accountPhone 手机号
     * @param code 验证码
     */
    private void loginByPhone(String accountPhone, String code) {

        // Handles results the same way as loginByPassword, including the two dialog codes, with
        // the error code named errcode.
        Http.http.createApi(LoginApi.class)
                .loginByPhone(accountPhone, code)
                .compose(mContext.<LoginDto>applySchedulers())
                .subscribe(new RxObserver<LoginDto>(mContext, true) {
                    @Override
                    public void onSuccess(LoginDto loginDto, String message) {
                        loginRy(loginDto);

                    }

                    @Override
                    public void onError(String errcode, String message) {
                        if (errcode.equals(HTTP.DISABLE_ERROR)) {
                            //账号被封禁
                            new DisableDialog.Builder(mContext)
                                    .setOnBtnClickListener(new DisableDialog.Builder.OnBtnClickListener() {
                                        @Override
                                        public void onClick(boolean canceled) {
                                            //跳转注册
                                            startActivity(CreateAccountActivity.class);
                                        }
                                    })
                                    .show();
                        } else if (errcode.equals("102")) {
                            new DisableDialog.Builder(mContext)
                                    .setContentTxt("您还没有账号，请创建属于您的账号")
                                    .setSubmitTxt("创建新账号")
                                    .setOnBtnClickListener(new DisableDialog.Builder.OnBtnClickListener() {
                                        @Override
                                        public void onClick(boolean canceled) {
                                            //跳转注册
                                            startActivity(CreateAccountActivity.class);
                                        }
                                    })
                                    .show();
                        } else {
                            showError(errcode, message);
                        }
                    }
                });
    }

    /**
     * 微信登录
     *
     * @param code 微信code
     */
    private void loginByWx(String code) {
        // Unlike the other two logins, this has no "102" branch, so that code goes to showError.
        Http.http.createApi(LoginApi.class)
                .loginByWx(code)
                .compose(mContext.<LoginDto>applySchedulers())
                .subscribe(new RxObserver<LoginDto>(mContext, true) {
                    @Override
                    public void onSuccess(LoginDto loginDto, String message) {
                        // The token is set on Http.user_session before the phone-binding check. It
                        // is therefore already set when WechatBindPhoneActivity starts, but on
                        // that path nothing is saved to HawkUtils.
                        Http.user_session = loginDto.getToken();
                        // Only the exact string "1" counts as bound. Any other value opens the
                        // bind-phone screen instead of finishing the login.
                        if (loginDto.getIsBindPhone().equals("1")) {
                            loginRy(loginDto);
                        } else {//否则绑定手机
                            startActivity(WechatBindPhoneActivity.class);
                        }

                    }

                    @Override
                    public void onError(String errcode, String message) {
                        if (errcode.equals(HTTP.DISABLE_ERROR)) {
                            //账号被封禁
                            new DisableDialog.Builder(mContext)
                                    .setOnBtnClickListener(new DisableDialog.Builder.OnBtnClickListener() {
                                        @Override
                                        public void onClick(boolean canceled) {
                                            //跳转注册
                                            startActivity(CreateAccountActivity.class);
                                        }
                                    })
                                    .show();
                        } else {
                            showError(errcode, message);
                        }
                    }
                });
    }

    /**
     * 连接融云
     */
    private void loginRy(LoginDto loginDto) {
        // The loading indicator covers the RongIM connection, and both onSuccess and onError hide
        // it.
        showLoading();
        // Saving and navigation sit inside onSuccess, so a failed connection leaves nothing stored
        // and only shows a toast.
        RongIM.connect(loginDto.getRyToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                hideLoading();
                // The login status, token and the whole LoginDto as JSON are saved together.
                // Http.user_session is then set so later requests in this process use the same
                // token.
                HawkUtils.saveLoginStatus(true);
                HawkUtils.saveToken(loginDto.getToken());
                HawkUtils.saveLoginInfo(JSON.toJSONString(loginDto));
                Http.user_session = loginDto.getToken();
                toast("登录成功");
                // The main route is started before AppManager.finishAllActivity is called, so the
                // new screen is already launched when the current ones are finished.
                ARouter.getInstance()
                        .build("/module_main/main")
                        .navigation();
                AppManager.getInstance().finishAllActivity();

            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                hideLoading();
                toast("登录失败，请稍后重试");
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }
        });
    }

}
