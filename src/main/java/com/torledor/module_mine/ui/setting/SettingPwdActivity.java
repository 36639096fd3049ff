/*
 * Sets a password for the logged-in phone number using an SMS code. A code request goes through
 * CommonApi with type "ValidPhone" and the phone stored in HawkUtils, and a successful send starts
 * a countdown on the code button. The confirm path checks the code and both passwords on the
 * device, then sends the trimmed values to MineApi.setPassword and closes the screen on success.
 * The countdown timer is created in initView and must exist before any code request succeeds.
 */
package com.torledor.module_mine.ui.setting;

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

public class SettingPwdActivity extends BaseActivity {
    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.btn_ok)
    Button btnOk;
    @BindView(R2.id.txt_tip)
    TextView txtTip;
    @BindView(R2.id.et_code)
    ClearEditText etCode;
    @BindView(R2.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R2.id.et_pwd_again)
    ClearEditText etPwdAgain;
    /**
     * Created in initView from btnCode, so it is null until then; it is started after each
     * successful SMS send.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_setting_pwd;
    }

    @Override
    public void initView() {
        myCountDownTimer = new MyCountDownTimer(btnCode);
        // The prompt shows the stored phone number in the form returned by ToolUtil.hidePhone.
        txtTip.setText("请输入" + ToolUtil.hidePhone(HawkUtils.getPhone()) + " 收到的短信验证码");
    }

    @OnClick({R2.id.btn_code, R2.id.btn_ok})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_code) {
            // The code goes to the phone read from HawkUtils, not to any number typed on this
            // screen.
            sendSmsCode("ValidPhone",HawkUtils.getPhone());

        } else if (viewId == R.id.btn_ok) {
            etPwd.clearFocus();
            etPwdAgain.clearFocus();
            ToolUtil.hideBrod(mContext);
            // Checks stop at the first failure: code, new password, repeat, format via checkPwd,
            // then equality, all on trimmed text. The code itself is only checked for being
            // non-empty.
            if (TextUtils.isEmpty(etCode.getText().toString().trim())){
                toast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(etPwd.getText().toString().trim())){
                toast("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(etPwdAgain.getText().toString().trim())){
                toast("请再次输入新密码");
                return;
            }
            if (!ToolUtil.checkPwd(etPwd.getText().toString().trim())){
                toast("请输入6-18位数字和字母组合的密码");
                return;
            }
            if (!etPwdAgain.getText().toString().trim().equals(etPwd.getText().toString().trim())){
                toast("两次密码输入不一致");
                return;
            }
            setPassword(etCode.getText().toString().trim(),etPwd.getText().toString().trim(),etPwdAgain.getText().toString().trim());
        }
    }
    /**
     * 发送短信验证码
     *
     * @param type 发送短信指定类型
     * @param mobile 手机号
     */
    private void sendSmsCode(String type, String mobile) {

        Http.http.createApi(CommonApi.class)
                .sendSmsCode(type,mobile)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String code, String message) {
                        Toast.makeText(mContext, "验证码发送成功，十分钟内有效！", Toast.LENGTH_LONG).show();
                        // The countdown starts only after the server accepts the request; failures
                        // go to showError instead.
                        myCountDownTimer.start();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }
    /**
     * 设置密码
     */
    private void setPassword(String validCode, String password, String passwordAgain) {

        Http.http.createApi(MineApi.class)
                .setPassword(validCode,password,passwordAgain)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String code, String message) {
                        toast("操作成功");
                        // Closes with a plain finish, unlike EditPwdSecondActivity, which uses
                        // finishResult.
                        finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }

    @Override
    public void apiRequest() {

    }
}
