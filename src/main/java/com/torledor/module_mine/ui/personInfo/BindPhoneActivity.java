/*
 * Binds or replaces the account's phone in two taps. The code button checks the phone field, asks
 * the server to text a code of type "BindPhone", and starts the button's countdown only on
 * success. The OK button checks both fields, then calls bindPhone when uuid is empty or
 * updateBindPhone with the uuid otherwise. Each request goes through mContext.applySchedulers and
 * an RxObserver. On success it toasts and calls finishResult; on error, showError gets the
 * server's code and message.
 */
package com.torledor.module_mine.ui.personInfo;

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
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 绑定手机号
 * Binds a phone to an account without one. Started by ChangeVerifyPhoneActivity with the "uuid"
 * its check returned, it replaces the bound phone instead.
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Filled by BindPhoneActivity_ViewBinding and null again after unbind.
     */
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    @BindView(R2.id.et_code)
    ClearEditText etCode;
    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.btn_ok)
    Button btnOk;

    /**
     * Created in initView around btnCode and started only after the server confirms the send, so a
     * failed send does not start the countdown.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * 原手机号验证通过后所给uuid，为空表示首次绑定
     */
    private String uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_bind_phone;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // A missing key yields "", which selects the first-time bind path in onClick; any
        // non-empty value selects the replace path.
        uuid = bundle.getString("uuid", "");
    }

    @Override
    public void initView() {
        // 倒计时
        myCountDownTimer = new MyCountDownTimer(btnCode);
    }

    /**
     * Nothing is loaded on open; every request here starts from a click.
     */
    @Override
    public void apiRequest() {

    }

    @OnClick({R2.id.btn_code, R2.id.btn_ok})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_code) {
            // The text is trimmed before the check, so a field holding only spaces counts as
            // empty, and the trimmed value is what gets sent.
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            // The phone gets no format check here; whether it is accepted is left to the server's
            // reply.
            sendSmsCode("BindPhone", etPhone.getText().toString().trim());
        } else if (id == R.id.btn_ok) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
                return;
            }
            // Example: opened from ChangeVerifyPhoneActivity with uuid "u1", this calls
            // updateBindPhone(phone, code, "u1"). Opened without the extra, uuid stays "" and
            // bindPhone runs.
            if (TextUtils.isEmpty(uuid)) {
                bindPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
            } else {
                updateBindPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), uuid);
            }
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String msgType, String phone) {
        Http.http.createApi(CommonApi.class)
                .sendSmsCode(msgType, phone)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        Toast.makeText(mContext, "验证码发送成功，十分钟内有效！", Toast.LENGTH_LONG).show();
                        // The countdown starts after the success toast and never on the error
                        // path.
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 绑定手机
     */
    private void bindPhone(String phone, String code) {
        Http.http.createApi(MineApi.class)
                .bindPhone(phone, code)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        toast("绑定成功");
                        // ChangeVerifyPhoneActivity closes itself afterwards only if finishResult
                        // delivers RESULT_OK to its request 1001.
                        finishResult();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 更换绑定手机
     */
    private void updateBindPhone(String phone, String code, String uuid) {
        Http.http.createApi(MineApi.class)
                .updateBindPhone(phone, code, uuid)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        toast("更换成功");
                        finishResult();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }
}
