/*
 * Confirms that the user still holds the locally saved phone before a new one is bound. The code
 * button sends an SMS code of type "ValidPhone" to HawkUtils.getPhone() and starts the countdown
 * on success. The next button sends the trimmed code to validatePhone. Its success value is put in
 * a bundle and opens BindPhoneActivity under request 1001. When that screen returns RESULT_OK,
 * this one finishes too, so both steps close together.
 */
package com.torledor.module_mine.ui.personInfo;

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
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 更换手机号第一步：验证原手机号
 * The uuid the check returns goes to BindPhoneActivity, which binds the new phone.
 */
public class ChangeVerifyPhoneActivity extends BaseActivity {

    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.txt_tip)
    TextView txtTip;
    @BindView(R2.id.et_code)
    ClearEditText etCode;

    /**
     * Created in initView around btnCode and started only after a successful send.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_verify_phone;
    }

    @Override
    public void initView() {
        // 倒计时
        myCountDownTimer = new MyCountDownTimer(btnCode);
        // The saved phone is shown through ToolUtil.hidePhone rather than as stored.
        txtTip.setText("请输入" + ToolUtil.hidePhone(HawkUtils.getPhone()) + " 收到的短信验证码");
    }

    @Override
    public void apiRequest() {

    }

    /**
     * Request 1001 is the new phone's step; its RESULT_OK closes this step too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel from BindPhoneActivity, leaves this step open so
        // the user can try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            finish();
        }
    }

    @OnClick({R2.id.btn_code, R2.id.btn_next})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_code) {
            // No field is checked here: the code always goes to the locally saved phone, not to
            // anything typed.
            sendSmsCode("ValidPhone", HawkUtils.getPhone());
        } else if (id == R.id.btn_next) {
            // The text is trimmed first, so spaces alone count as empty.
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
                return;
            }
            validatePhone(etCode.getText().toString().trim());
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
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 验证原手机号
     */
    private void validatePhone(String code) {
        Http.http.createApi(MineApi.class)
                .validatePhone(code)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String uuid, String msg) {
                        // The key "uuid" must match what BindPhoneActivity reads in
                        // onGetIntentBundle; an empty value there would switch it to a first-time
                        // bind.
                        Bundle bundle = new Bundle();
                        bundle.putString("uuid", uuid);
                        // 1001 is the request code onActivityResult checks for.
                        startActivityForResult(bundle, BindPhoneActivity.class, 1001);
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        showError(errorCode, msg);
                    }
                });
    }
}
