/*
 * First step of changing the login password. The user requests an SMS code for the stored phone,
 * enters it, and the code is checked with the server. On success, the server's response string is
 * passed as "validCode" to EditPwdSecondActivity, started for result with request code 1001. When
 * that screen returns RESULT_OK for 1001, this one finishes too, so both steps close together. The
 * count-down timer is tied to the code button and starts only after a code has been sent.
 */
package com.torledor.module_mine.ui.setting;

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

/**
 * 修改登录密码第一步
 */
public class EditPwdFirstActivity extends BaseActivity {

    @BindView(3698)
    Button btnCode;
    @BindView(3704)
    Button btnNext;
    @BindView(3806)
    ClearEditText etCode;
    @BindView(4683)
    TextView txtTip;

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_edit_pwd_first;
    }

    @Override
    public void initView() {
        // Built over btnCode and started in sendSmsCode's success handler.
        myCountDownTimer = new MyCountDownTimer(btnCode);

        // The tip shows the stored phone after it passes through ToolUtil.hidePhone.
        txtTip.setText("请输入" + ToolUtil.hidePhone(HawkUtils.getPhone()) + " 收到的短信验证码");

    }

    @Override
    public void apiRequest() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result from the next step leaves the user here to try again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1001 matches the request code used in validPhone; results for any other request code are
        // ignored.
        if (requestCode == 1001) {
            finish();
        }
    }

    @OnClick({3698, 3704})
    public void onClick(View view) {

        if (view.getId() == R.id.btn_code) {
            // The code is always requested for the stored phone with business type "ValidPhone";
            // the user never types a number on this screen.
            sendSmsCode("ValidPhone", HawkUtils.getPhone());
        } else if (view.getId() == R.id.btn_next) {

            // Input that is empty or only whitespace stops here with a toast and sends no request;
            // for example, "  " trims to "".
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                toast("请输入验证码");
                return;
            }

            validPhone(HawkUtils.getPhone(), etCode.getText().toString().trim());

        }
    }

    private void sendSmsCode(String businessType, String phone) {

        Http.http.createApi(CommonApi.class)
                .sendSmsCode(businessType, phone)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String response, String msg) {
                        Toast.makeText(mContext, "验证码发送成功，十分钟内有效！", Toast.LENGTH_LONG).show();
                        // The count-down starts only after a successful send, so a failed send
                        // does not start it.
                        myCountDownTimer.start();
                    }


                    @Override
                    public void onError(String code, String msg) {

                        showError(code, msg);

                    }


                });

    }

    private void validPhone(String phone, String code) {

        Http.http.createApi(CommonApi.class)
                .validPhone(phone, code)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String response, String msg) {

                        Bundle bundle = new Bundle();
                        // The next step receives the server's response body, not the code the user
                        // typed.
                        bundle.putString("validCode", response);
                        startActivityForResult(bundle, EditPwdSecondActivity.class, 1001);

                    }


                    @Override
                    public void onError(String errorCode, String msg) {

                        showError(errorCode, msg);

                    }


                });

    }
}
