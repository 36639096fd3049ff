/*
 * Second step of a password change. It takes a verification code from the launching intent,
 * collects a new password twice, checks it on the device, then sends the code and both passwords
 * to MineApi.updatePassword. If onGetIntentBundle has not stored a code before the confirm tap,
 * the empty default is sent. Each failed check shows a toast and stops, and only a server success
 * closes the screen through finishResult.
 */
package com.torledor.module_mine.ui.setting;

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
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

public class EditPwdSecondActivity extends BaseActivity {
    @BindView(R2.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R2.id.et_pwd_again)
    ClearEditText etPwdAgain;
    @BindView(R2.id.btn_ok)
    Button btnOk;
    private String validCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_edit_pwd_second;
    }

    @Override
    public void onGetIntentBundle(Bundle intentBundle) {
        super.onGetIntentBundle(intentBundle);
        // Falls back to an empty string when the bundle has no "validCode" entry, so validCode is
        // never null.
        validCode=intentBundle.getString("validCode","");
    }

    @OnClick({R2.id.btn_ok})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_ok) {
            etPwd.clearFocus();
            etPwdAgain.clearFocus();
            ToolUtil.hideBrod(mContext);
            // Checks run in a fixed order and stop at the first failure: empty new password, empty
            // repeat, format via ToolUtil.checkPwd, then equality. All of them use trimmed text,
            // so " ab12cd " and "ab12cd" count as the same password and only the trimmed form is
            // sent.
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
            updatePassword(validCode,etPwd.getText().toString().trim(),etPwdAgain.getText().toString().trim());
        }
    }

    /**
     * The request runs on the schedulers from mContext.applySchedulers. A success shows a toast
     * and ends the screen. A failure passes the server's code and message to showError, and the
     * screen stays open with its input intact.
     */
    private void updatePassword(String validCode, String password, String passwordAgain) {
        Http.http.createApi(MineApi.class)
                .updatePassword(validCode,password,passwordAgain)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,true) {
                    @Override
                    public void onSuccess(String code, String message) {
                        toast("操作成功");
                        finishResult();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code,message);
                    }
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public void apiRequest() {

    }
}
