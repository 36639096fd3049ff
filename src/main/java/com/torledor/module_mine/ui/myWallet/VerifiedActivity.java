/*
 * Collects a name, an ID number and a profession for real-name verification, then hands the
 * resulting wallet to the wallet SDK. The profession comes from a fixed list of seven code and
 * label pairs shown in an OptionPicker, and the picked index selects the code. Submitting checks
 * the three inputs in order and calls MineApi.setRealName. On success the returned wallet ID is
 * saved, the SDK is started with that ID and the returned key, and the screen closes when the SDK
 * callback fires.
 */
package com.torledor.module_mine.ui.myWallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.ProfessionDto;
import com.torledor.common_resources.dto.SetRealNameDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import java.util.ArrayList;
import java.util.List;

public class VerifiedActivity extends BaseActivity {

    @BindView(R2.id.et_name)
    ClearEditText etName;
    @BindView(R2.id.et_identityNo)
    ClearEditText etIdentityNo;
    @BindView(R2.id.txt_profession)
    TextView txtProfession;
    @BindView(R2.id.ll_profession)
    LinearLayout llProfession;
    @BindView(R2.id.btn_ok)
    Button btnOk;

    /**
     * Set only by the picker callback. It stays null until a profession is chosen, and while it is
     * empty onClick blocks submission.
     */
    private String professionCode;
    /**
     * Holds seven code and label pairs filled in initView. Its order must match the picker's
     * labels, because the picked index is used to look up the code here.
     */
    private List<ProfessionDto> professionList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_verified;
    }

    @Override
    public void initView() {
        // Codes A to G are the values sent as the profession parameter, and the labels are only
        // displayed.
        professionList.add(new ProfessionDto("A","各类专业，技术人员"));
        professionList.add(new ProfessionDto("B","国家机关，党群组织，企事业单位的负责人"));
        professionList.add(new ProfessionDto("C","办事人员和有关人员"));
        professionList.add(new ProfessionDto("D","商业工作人员"));
        professionList.add(new ProfessionDto("E","服务性工作人员"));
        professionList.add(new ProfessionDto("F","农林牧渔劳动者"));
        professionList.add(new ProfessionDto("G","生产工作，运输工作和部分体力劳动者"));
    }

    @OnClick({R2.id.btn_ok,R2.id.ll_profession})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // The checks run in the order ID number, name, profession, and each stops at the first
            // gap. With both text fields empty, only the ID-number prompt appears.
            if(TextUtils.isEmpty(etIdentityNo.getText().toString().trim())){
                toast("请填写身份证号");
                return;
            }
            if(TextUtils.isEmpty(etName.getText().toString().trim())){
                toast("请填写姓名");
                return;
            }
            if(TextUtils.isEmpty(professionCode)){
                toast("请选择职业");
                return;
            }
            // Both values are trimmed the same way as in the checks, and workSchool is sent as an
            // empty string.
            setRealName(etIdentityNo.getText().toString().trim(),etName.getText().toString().trim(),professionCode,"");
        } else if (v.getId() == R.id.ll_profession) {
            selectProfession();
        }
    }

    private void selectProfession() {
        // Labels are copied in list order, so picker index i matches professionList entry i.
        List<String> data=new ArrayList<>();
        for (ProfessionDto item:professionList){
            data.add(item.getName());
        }
        final OptionPicker picker = new OptionPicker(mContext, data);
        picker.setTextSize(16);
        picker.setTextColor(getResources().getColor(R.color.color_666666));
        picker.setSubmitText("确定");
        picker.setSubmitTextSize(16);
        picker.setSubmitTextColor(Color.parseColor("#1E5EFF"));
        picker.setCancelText("取消");
        picker.setCancelTextSize(16);
        picker.setCancelTextColor(getResources().getColor(R.color.color_666666));
        picker.setCycleDisable(true);
        picker.setDividerColor(Color.parseColor("#EEEEEE"));
        picker.setShadowColor(getResources().getColor(R.color.white));
        // Tapping outside the dialog does not dismiss it.
        picker.setCanceledOnTouchOutside(false);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Choosing the third label gives index 2 and stores code "C", and the chosen label
                // is copied into txtProfession.
                professionCode=professionList.get(index).getCode();
                txtProfession.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Nothing is loaded when the screen opens, because it needs only user input.
     */
    @Override
    public void apiRequest() {

    }

    /**
     * 实名认证
     */
    private void setRealName(String identityNo,String name,String profession,String workSchool){
        Http.http.createApi(MineApi.class)
                .setRealName(identityNo,name,profession,workSchool)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<SetRealNameDto>(mContext,true) {
                    @Override
                    public void onSuccess(SetRealNameDto data, String message) {
                        // The returned wallet ID is saved through HawkUtils first, then the same
                        // ID and the returned key are passed to the wallet SDK.
                        HawkUtils.saveWalletId(data.getWalletId());
                        WalletPay instance = WalletPay.Companion.getInstance();
                        // The callback is attached before init and evoke so it is in place when
                        // the SDK reports back. It ignores its three arguments and simply closes
                        // this screen.
                        instance.walletPayCallback = new WalletPay.WalletPayCallback() {
                            @Override
                            public void callback(String s, String s1, String s2) {
                                finish();
                            }
                        };
                        instance.init(mContext);
                        // The auth type is passed as the name string of AUTO_CHECK_CER.
                        instance.evoke("YOUR_MERCHANT_ID", data.getWalletId(), data.getSecretKey(), AuthType.AUTO_CHECK_CER.name());
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }
}
