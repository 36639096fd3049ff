/*
 * Confirms the user's identity by SMS before a pay password is set. The page shows the phone
 * number stored by HawkUtils in masked form. A tap on the code button asks the server to text a
 * code under the scene "ValidPhone", and a tap on next sends that phone with the typed code for
 * checking. On success the server's returned value goes on as "validCode", together with the state
 * received from the previous page, to SettingPayPwdActivity, started with request code 1001. When
 * that page comes back with RESULT_OK under 1001, this page closes too, so the flow returns to the
 * screen that opened it.
 */
package com.torledor.module_mine.ui.myWallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.MyCountDownTimer;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.CommonApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 用于身份核实
 */
public class VerifyPhoneActivity extends BaseActivity {

    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.txt_tip)
    TextView txtTip;
    @BindView(R2.id.et_code)
    ClearEditText etCode;

    private MyCountDownTimer myCountDownTimer;

    /**
     * 由上一页传入，验证通过后转交给设置支付密码页
     */
    private String state = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_verify_phone;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Defaults to "1" when the starting bundle has no "state" key; the value is not read here
        // except to pass it on unchanged after verification.
        state = bundle.getString("state", "1");
    }

    @Override
    public void apiRequest() {

    }

    @Override
    public void initView() {
        // 倒计时
        myCountDownTimer = new MyCountDownTimer(btnCode);
        // The hint uses the same stored phone number that both requests send, so the user sees
        // which number the code goes to.
        txtTip.setText("请输入" + ToolUtil.hidePhone(HawkUtils.getPhone()) + " 收到的短信验证码");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the pay-password page leave this page open so the user
        // can try again.
        if (resultCode != BaseActivity.RESULT_OK) return;

        switch (requestCode) {
            case 1001:
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R2.id.btn_code, R2.id.btn_next})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_code) {
            sendSmsCode("ValidPhone", HawkUtils.getPhone());

        } else if (id == R.id.btn_next) {
            // Whitespace-only input counts as empty, and the trimmed text is what gets sent for
            // checking.
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
                return;
            }
            validPhone(HawkUtils.getPhone(), etCode.getText().toString().trim());
        }
    }

    /**
     * 发送短信验证码
     *
     * @param scene
     * @param phone
     */
    private void sendSmsCode(String scene, String phone) {
        Http.http.createApi(CommonApi.class)
                .sendSmsCode(scene, phone)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        Toast.makeText(mContext, "验证码发送成功，十分钟内有效！", Toast.LENGTH_LONG).show();
                        // The countdown starts only after the server confirms the send; a failed
                        // request does not start it.
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 身份验证
     *
     * @param phone
     * @param smsCode
     */
    private void validPhone(String phone, String smsCode) {
        Http.http.createApi(CommonApi.class)
                .validPhone(phone, smsCode)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        Bundle data = new Bundle();
                        data.putString("state", state);
                        // The success payload s is forwarded as proof of verification for the
                        // pay-password page.
                        data.putString("validCode", s);
                        // Request code 1001 is the one onActivityResult watches for, so this page
                        // closes after the password is set.
                        startActivityForResult(data, SettingPayPwdActivity.class, 1001);

                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });

    }
}
