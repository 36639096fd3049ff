/*
 * Collects a six-digit payment password from an on-screen keypad and hands it to
 * SettingPayPwdAgainActivity for confirmation. Each key press appends to or trims the pwd string,
 * and assignmentTxt then redraws six dot slots and enables or disables the digit keys based on its
 * length. The state and validCode values arrive through the intent bundle, choose the heading
 * texts, and are passed on unchanged with the first password. When the confirm screen returns
 * RESULT_OK for request 1001, this screen ends as well through finishResult.
 */
package com.torledor.module_mine.ui.myWallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import java.util.ArrayList;
import java.util.List;

public class SettingPayPwdActivity extends BaseActivity {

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
     * The six dot slots in order; slot i is filled when pwd has more than i digits.
     */
    private List<TextView> textViewList;
    /**
     * Digit keys only; delete and next are not in this list, so they stay enabled when six digits
     * are entered.
     */
    private List<Button> btnList;
    /**
     * Digits entered so far, at most six, because the digit keys are disabled once six are
     * reached.
     */
    private String pwd = "";
    /**
     * Any value other than "1" switches the headings to the new-password texts.
     */
    private String state = "1";//1:设置
    private String validCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_setting_pay_pwd;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Missing keys fall back to "1" and an empty string, the same as the field defaults.
        state = bundle.getString("state","1");
        validCode=bundle.getString("validCode","");
    }

    @Override
    public void apiRequest() {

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

        // state "1" shows the set-password texts; any other value shows the set-new-password
        // texts.
        txtTip1.setText(state.equals("1")?"设置支付密码":"设置新支付密码");
        txtTip2.setText(state.equals("1")?"请设置支付密码，用于支付验证":"请输入新支付密码，用于支付验证");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=RESULT_OK){
            return;
        }
        // Only the confirm step started from btn_next uses code 1001; when it succeeds, this
        // screen finishes too.
        if(requestCode==1001){
            finishResult();
        }
    }

    @OnClick({R2.id.btn_next, R2.id.btn_1, R2.id.btn_2, R2.id.btn_3, R2.id.btn_4, R2.id.btn_5, R2.id.btn_6, R2.id.btn_7, R2.id.btn_8, R2.id.btn_9, R2.id.btn_0, R2.id.ll_del})
    public void onClick(View view) {
        int i = view.getId();
        Bundle bundle=new Bundle();
        // Each digit key appends its digit and redraws; reaching six digits disables these keys,
        // so pwd cannot grow past six.
        if (i == R.id.btn_1) {
            pwd += "1";
            assignmentTxt(pwd.length(), textViewList);
        } else if (i == R.id.btn_2) {
            pwd += "2";
            assignmentTxt(pwd.length(), textViewList);

        } else if (i == R.id.btn_3) {
            pwd += "3";
            assignmentTxt(pwd.length(), textViewList);

        } else if (i == R.id.btn_4) {
            pwd += "4";
            assignmentTxt(pwd.length(), textViewList);

        } else if (i== R.id.btn_5) {
            pwd += "5";
            assignmentTxt(pwd.length(), textViewList);
        } else if(i== R.id.btn_6){
            pwd += "6";
            assignmentTxt(pwd.length(), textViewList);
        } else if (i== R.id.btn_7) {
            pwd += "7";
            assignmentTxt(pwd.length(), textViewList);
        } else if (i== R.id.btn_8) {
            pwd += "8";
            assignmentTxt(pwd.length(), textViewList);
        } else if (i== R.id.btn_9) {
            pwd += "9";
            assignmentTxt(pwd.length(), textViewList);
        } else if(i== R.id.btn_0){
            pwd += "0";
            assignmentTxt(pwd.length(), textViewList);
        } else if (i== R.id.ll_del) {
            // Delete removes the last digit; an empty or one-digit pwd becomes an empty string, so
            // pressing delete with nothing entered leaves it empty.
            if (pwd.length() > 1) {
                pwd = pwd.substring(0, pwd.length() - 1);
            } else {
                pwd = "";
            }
            assignmentTxt(pwd.length(), textViewList);
        } else if (i== R.id.btn_next) {
            // With fewer than six digits, a toast is shown and the screen stays open.
            if(pwd.length()<6){
                toast("请输入6位密码");
                return;
            }
            bundle.putString("pwdFirst",pwd);
            bundle.putString("state",state);
            bundle.putString("validCode",validCode);
            // The first password, state and validCode go to the confirm screen under request code
            // 1001, which onActivityResult handles.
            startActivityForResult(bundle, SettingPayPwdAgainActivity.class, 1001);
        }

    }

    /**
     * Clears every slot, then fills the first num slots with dots. For example, num 3 fills txt1
     * to txt3 and blanks txt4 to txt6, so num must not exceed the list size.
     */
    private void assignmentTxt(int num, List<TextView> txtList) {
        for (int i = 0; i < txtList.size(); i++) {
            txtList.get(i).setText("");
        }
        for (int i = 0; i < num; i++) {
            txtList.get(i).setText("·");
        }
        // At six digits every digit key is disabled, and below six they are all enabled again, for
        // example after deleting from six to five.
        if (num == 6) {
            for (int i = 0; i < btnList.size(); i++) {
                btnList.get(i).setEnabled(false);
            }
        } else {
            for (int i = 0; i < btnList.size(); i++) {
                btnList.get(i).setEnabled(true);
            }
        }
    }

}
