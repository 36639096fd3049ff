/*
 * Collects a six-digit payment password from an on-screen keypad in a window placed at the bottom
 * of the screen. initView builds two lists: the six boxes that show one dot per entered digit, and
 * the ten digit buttons. Each digit click appends to pwd and passes the new length to
 * assignmentTxt, and delete trims pwd the same way. assignmentTxt redraws the dots and, once six
 * digits are entered, passes pwd to WalletPay and closes. onClick relies on the lists that
 * initView has already built.
 */
package com.torledor.module_home.ui.redPacket;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入支付密码
 */
public class InputPayPwdActivity extends BaseActivity {

    @BindView(R2.id.txt_close)
    TextView txtClose;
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
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Index i is the box for the (i+1)th digit, so the order the boxes are added decides which box
     * fills first.
     */
    private List<TextView> textViewList;
    /**
     * Used only to switch the digit buttons on or off together, so the order in this list has no
     * effect.
     */
    private List<Button> btnList;
    /**
     * Starts empty and grows by one character for each digit pressed; the delete key shrinks it.
     */
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_input_pay_pwd;
    }

    @Override
    public void initView() {

        // Full width with wrap-content height, plus bottom gravity, makes the window sit along the
        // bottom edge like a keypad panel.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);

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
    }

    @Override
    public void apiRequest() {

    }

    @OnClick({R2.id.txt_close, R2.id.btn_1, R2.id.btn_2, R2.id.btn_3, R2.id.btn_4, R2.id.btn_5, R2.id.btn_6, R2.id.btn_7, R2.id.btn_8, R2.id.btn_9, R2.id.btn_0, R2.id.ll_del})
    public void onClick(View view) {
        if (view.getId() == R.id.txt_close){
            finish();
        }else if (view.getId() == R.id.btn_1){
            // The digit is appended and the new length is passed on in one step, so "12" becomes
            // "121" and boxes 0 to 2 show dots.
            assignmentTxt((pwd += "1").length(),textViewList);
        }else if (view.getId() == R.id.btn_2){
            assignmentTxt((pwd += "2").length(),textViewList);
        }else if (view.getId() == R.id.btn_3){
            assignmentTxt((pwd += "3").length(),textViewList);
        }else if (view.getId() == R.id.btn_4){
            assignmentTxt((pwd += "4").length(),textViewList);
        }else if (view.getId() == R.id.btn_5){
            assignmentTxt((pwd += "5").length(),textViewList);
        }else if (view.getId() == R.id.btn_6){
            assignmentTxt((pwd += "6").length(),textViewList);
        }else if (view.getId() == R.id.btn_7){
            assignmentTxt((pwd += "7").length(),textViewList);
        }else if (view.getId() == R.id.btn_8){
            assignmentTxt((pwd += "8").length(),textViewList);
        }else if (view.getId() == R.id.btn_9){
            assignmentTxt((pwd += "9").length(),textViewList);
        }else if (view.getId() == R.id.btn_0){
            assignmentTxt((pwd += "0").length(),textViewList);
        }else if (view.getId() == R.id.ll_del){
            // Removes the last digit when there are at least two, and otherwise leaves pwd empty,
            // so delete on an empty pwd stays at "". For example "123" becomes "12", then redraws
            // two dots.
            if (pwd.length() >1){
                pwd = pwd.substring(0,pwd.length() -1);
            }else pwd = "";
            // Redrawing after a delete also re-enables the buttons, because the length is now
            // below six.
            assignmentTxt(pwd.length(),textViewList);
        }
    }


    /**
     * Rebuilds the display from scratch: all boxes are blanked first, then boxes 0 to length-1 get
     * a dot. A length of 3 therefore shows dots in the first three boxes whatever was shown
     * before.
     */
    private void assignmentTxt(int length, List<TextView> textViewList){
        for (int j = 0;j<textViewList.size();j++){
            textViewList.get(j).setText("");
        }
        for (int i = 0;i<length;i++){
            textViewList.get(i).setText("·");
        }
        // Disabling every digit button before calling pay stops further digits from being appended
        // while the activity finishes.
        if (length == 6){
            for (int b = 0;b<btnList.size();b++){
                btnList.get(b).setEnabled(false);
            }
            // Passes the full six-character pwd to the WalletPay singleton, then closes this
            // screen.
            WalletPay.Companion.getInstance().pay(pwd);
            finish();
        }else{
            for (int a = 0;a<btnList.size();a++){
                btnList.get(a).setEnabled(true);
            }
        }
    }
}
