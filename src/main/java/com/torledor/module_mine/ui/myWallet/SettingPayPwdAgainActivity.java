/*
 * Collects the second entry of a six-digit payment password and submits it. Each digit press
 * appends to pwd, and assignmentTxt redraws one dot per entered digit across six display slots,
 * disabling the digit keys once six are entered. The delete control removes the last digit. The
 * next button requires six digits equal to pwdFirst, read with state and validCode from the
 * launching bundle, and then sends the password and code through MineApi.setPayPassword.
 * assignmentTxt relies on the two lists built in initView.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import java.util.ArrayList;
import java.util.List;

public class SettingPayPwdAgainActivity extends BaseActivity {
    @BindView(R2.id.txt_tip_1)
    TextView txtTip1;
    @BindView(R2.id.txt_tip_2)
    TextView txtTip2;
    @BindView(R2.id.txt_1)
    TextView txt1;
    @BindView(R2.id.txt_2)
    TextView txt2;
    @BindView(R2.id.txt_3)
    TextView txt3;
    @BindView(R2.id.txt_4)
    TextView txt4;
    @BindView(R2.id.txt_5)
    TextView txt5;
    @BindView(R2.id.txt_6)
    TextView txt6;
    @BindView(R2.id.btn_next)
    Button btnNext;
    @BindView(R2.id.btn_1)
    Button btn1;
    @BindView(R2.id.btn_2)
    Button btn2;
    @BindView(R2.id.btn_3)
    Button btn3;
    @BindView(R2.id.btn_4)
    Button btn4;
    @BindView(R2.id.btn_5)
    Button btn5;
    @BindView(R2.id.btn_6)
    Button btn6;
    @BindView(R2.id.btn_7)
    Button btn7;
    @BindView(R2.id.btn_8)
    Button btn8;
    @BindView(R2.id.btn_9)
    Button btn9;
    @BindView(R2.id.btn_0)
    Button btn0;
    @BindView(R2.id.ll_del)
    LinearLayout llDel;
    /**
     * The six display slots in order; slot i shows the dot for digit i+1.
     */
    private List<TextView> textViewList;
    /**
     * Holds only the ten digit keys, not btnNext or llDel, so reaching six digits still leaves
     * delete and next usable.
     */
    private List<Button> btnList;
    /**
     * Digits entered so far. It never exceeds six, because the digit keys are disabled at length
     * 6.
     */
    private String pwd = "";
    /**
     * Password from the first entry. If the bundle lacks it, this stays empty and no six-digit
     * entry can ever match.
     */
    private String pwdFirst = "";
    /**
     * "1" selects the set-password prompt in initView; any other value selects the new-password
     * prompt.
     */
    private String state = "1";
    /**
     * Code read from the bundle and sent along with the password; it defaults to empty.
     */
    private String validCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_setting_pay_pwd_again;
    }

    /**
     * pwdFirst falls back to its current value, which is the empty string.
     */
    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        pwdFirst = bundle.getString("pwdFirst", pwdFirst);
        state = bundle.getString("state", "1");
        validCode = bundle.getString("validCode", "");
    }

    @Override
    public void initView() {
        textViewList = new ArrayList<>();
        textViewList.add(txt1);
        textViewList.add(txt2);
        textViewList.add(txt3);
        textViewList.add(txt4);
        textViewList.add(txt5);
        textViewList.add(txt6);

        btnList = new ArrayList<>();
        btnList.add(btn1);
        btnList.add(btn2);
        btnList.add(btn3);
        btnList.add(btn4);
        btnList.add(btn5);
        btnList.add(btn6);
        btnList.add(btn7);
        btnList.add(btn8);
        btnList.add(btn9);
        btnList.add(btn0);
        txtTip1.setText(state.equals("1") ? "再次输入支付密码" : "再次输入支付密码");
        // With state "1" the second tip asks the user to set a payment password; otherwise it asks
        // for the new one.
        txtTip2.setText(state.equals("1") ? "请设置支付密码，用于支付验证" : "请输入新支付密码，用于支付验证");
    }

    @Override
    public void apiRequest() {

    }

    /**
     * A single handler serves all twelve views and tells them apart by id.
     */
    @OnClick({R2.id.btn_next, R2.id.btn_1, R2.id.btn_2, R2.id.btn_3, R2.id.btn_4, R2.id.btn_5, R2.id.btn_6, R2.id.btn_7, R2.id.btn_8, R2.id.btn_9, R2.id.btn_0, R2.id.ll_del})
    public void onClick(View view) {
        int viewId = view.getId();
        // Each digit key appends its digit and redraws. For example, pwd "12345" plus key 6 gives
        // "123456", six dots, and disabled digit keys.
        if (viewId == R.id.btn_1) {
            pwd += "1";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_2) {
            pwd += "2";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_3) {
            pwd += "3";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_4) {
            pwd += "4";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_5) {
            pwd += "5";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_6) {
            pwd += "6";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_7) {
            pwd += "7";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_8) {
            pwd += "8";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_9) {
            pwd += "9";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_0) {
            pwd += "0";
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.ll_del) {
            // Removes one digit. On an empty pwd the else branch keeps it empty, and a redraw at
            // length 5 re-enables the digit keys.
            if (pwd.length() > 1) {
                pwd = pwd.substring(0, pwd.length() - 1);
            } else {
                pwd = "";
            }
            assignmentTxt(pwd.length(), textViewList);
        } else if (viewId == R.id.btn_next) {
            // Fewer than six digits shows a toast and sends nothing.
            if (pwd.length() < 6) {
                toast("请输入6位密码");
                return;
            }
            // A mismatch only shows a toast and keeps pwd, so the user must delete digits to
            // retry.
            if (!pwd.equals(pwdFirst)) {
                toast("两次密码输入不一致");
                return;
            }
            // Reached only with exactly six digits equal to the first entry.
            setPayPassword(pwd, validCode);
        }
    }

    //赋值密码
    private void assignmentTxt(int length, List<TextView> textViewList) {
        // Every slot is cleared first, so a shorter pwd after a delete leaves no stale dots; then
        // slots 0 to length-1 are filled.
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setText("");
        }
        for (int i = 0; i < length; i++) {
            textViewList.get(i).setText("·");
        }
        // A length of exactly six disables the digit keys, which keeps pwd within the six slots;
        // any other length re-enables them.
        if (length == 6) {
            for (int i = 0; i < btnList.size(); i++) {
                btnList.get(i).setEnabled(false);
            }
        } else {
            for (int i = 0; i < btnList.size(); i++) {
                btnList.get(i).setEnabled(true);
            }
        }
    }

    //设置支付密码
    private void setPayPassword(String paymentPassword, String code) {

        // On success this shows a toast and finishes through finishResult. On failure it passes
        // the server code and message to showError and leaves pwd as entered.
        Http.http.createApi(MineApi.class).setPayPassword(paymentPassword, code)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String message, String o) {
                        toast("设置成功");
                        finishResult();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }
}
