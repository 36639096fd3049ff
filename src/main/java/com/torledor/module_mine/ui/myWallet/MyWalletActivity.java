/*
 * Shows the user's wallet balance and sends each menu entry either to a local screen or, for bank
 * cards and safety settings, to the WalletPay SDK. The balance is fetched again from MineApi in
 * onResume, so it updates whenever the user comes back from another screen. The bank card and
 * safety entries first ask WalletApi for a client token for a business type. Only when that
 * succeeds does the screen put its callback on the shared WalletPay instance, initialise it and
 * call evoke with the stored wallet id and the token. onDestroy takes the callback off again if no
 * other screen has replaced it.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.MyBalanceDto;
import com.torledor.common_resources.dto.WalletTokenDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;

import timber.log.Timber;

//我的钱包
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.ll_recharge_record)
    LinearLayout llRechargeRecord;
    @BindView(R.id.ll_withdraw_record)
    LinearLayout llWithdrawRecord;
    @BindView(R.id.ll_redbag_record)
    LinearLayout llRedbagRecord;
    @BindView(R.id.ll_transfer_record)
    LinearLayout llTransferRecord;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.ll_verified)
    LinearLayout llVerified;
    @BindView(R.id.ll_set_pay_pwd)
    LinearLayout llSetPayPwd;
    @BindView(R.id.ll_edit_pay_pwd)
    LinearLayout llEditPayPwd;
    /**
     * The SDK's single instance: recharge, withdrawal and verification set their own callbacks on
     * it, so the one built in initListener is set again before each evoke of this screen.
     */
    private WalletPay walletPay = WalletPay.Companion.getInstance();
    /**
     * Built in initListener, and it only logs what the SDK reports. onDestroy compares it by
     * identity, so this same instance must be the one handed to the SDK.
     */
    private WalletPay.WalletPayCallback walletPayCallback;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initView() {
        // createClientToken calls init again before every evoke, because other screens, such as
        // RechargeActivity, also call init on the shared instance with their own context.
        walletPay.init(mContext);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_my_wallet;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Nothing on screen changes here: a new balance appears only through the myBalance call in
        // onResume.
        walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(String source, String status, String errorMessage) {
                Timber.e("source===" + source + ",status===" + status + ",errorMessage===" + errorMessage);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WalletPay singleton would keep this closed screen through its callback: cleared if
        // it is still this screen's.
        if (walletPay.walletPayCallback == walletPayCallback) {
            walletPay.walletPayCallback = null;
        }
    }

    @Override
    public void apiRequest() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once in apiRequest, so coming back from recharge or
        // withdrawal shows the new balance.
        myBalance();
    }

    /**
     * ll_set_safe has no bound field but is still routed here by its id.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_withdraw, R.id.ll_recharge_record, R.id.ll_withdraw_record, R.id.ll_redbag_record
            , R.id.ll_transfer_record, R.id.ll_bank_card, R.id.ll_verified, R.id.ll_set_pay_pwd, R.id.ll_edit_pay_pwd, R.id.ll_set_safe})
    public void onClick(View view) {
        int id = view.getId();
        // Recharge, withdrawal and the record lists open local screens, bank cards and safety need
        // a token first, and both pay-password entries share VerifyPhoneActivity.
        if (id == R.id.btn_recharge) {
            startActivity(RechargeActivity.class);
        } else if (id == R.id.btn_withdraw) {
            startActivity(WithdrawActivity.class);
        } else if (id == R.id.ll_recharge_record) {
            startActivity(RechargeRecordActivity.class);
        } else if (id == R.id.ll_withdraw_record) {
            startActivity(WithdrawRecordActivity.class);
        } else if (id == R.id.ll_redbag_record) {
            startActivity(RedbagRecordActivity.class);
        } else if (id == R.id.ll_transfer_record) {
            startActivity(TransferRecordActivity.class);
        } else if (id == R.id.ll_bank_card) {
            // This string must match the branch in createClientToken exactly, including its letter
            // case. Otherwise the token is fetched but evoke never runs.
            createClientToken("ACCESS_CARDlIST");
        } else if (id == R.id.ll_verified) {
            startActivity(VerifiedActivity.class);
        } else if (id == R.id.ll_set_safe) {
            createClientToken("ACCESS_SAFETY");
        } else if (id == R.id.ll_set_pay_pwd) {
            Bundle data1 = new Bundle();
            //找回密码_1 修改密码_2
            data1.putString("state", "1");
            startActivity(data1, VerifyPhoneActivity.class);
        } else if (id == R.id.ll_edit_pay_pwd) {
            // Same target screen as the previous branch; only the state value tells the two flows
            // apart.
            Bundle data2 = new Bundle();
            data2.putString("state", "2");
            startActivity(data2, VerifyPhoneActivity.class);
        }
    }

    /**
     * The RxObserver reports failures through showError, which leaves the last balance text on
     * screen.
     */
    private void myBalance() {
        Http.http.createApi(MineApi.class)
                .myBalance()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<MyBalanceDto>(mContext, true) {
                    @Override
                    public void onSuccess(MyBalanceDto data, String msg) {
                        // The text is "¥" followed by whatever ToolUtil.formatDecimal returns for
                        // the balance.
                        txtMoney.setText("¥" + ToolUtil.formatDecimal(data.getBalance()));
                    }

                    @Override
                    public void onError(String errorType, String message) {
                        showError(errorType, message);
                    }
                });
    }

    /**
     * The business type goes to the server to obtain the token, and then decides which AuthType
     * evoke uses.
     */
    private void createClientToken(String businessType) {
        Http.http.createApi(WalletApi.class)
                .createClientToken(businessType)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<WalletTokenDto>(mContext, true) {
                    @Override
                    public void onSuccess(WalletTokenDto data, String msg) {
                        // The callback is set before init and evoke, so the result of this evoke
                        // reaches this screen's callback and not one left behind by another
                        // screen.
                        walletPay.walletPayCallback = walletPayCallback;
                        walletPay.init(mContext);
                        // Any business type other than these two still gets a token but opens
                        // nothing.
                        if (businessType.equals("ACCESS_CARDlIST")) {
                            walletPay.evoke("YOUR_MERCHANT_ID", HawkUtils.getWalletId(), data.getToken(), AuthType.ACCESS_CARDlIST.name());
                        } else if (businessType.equals("ACCESS_SAFETY")) {
                            walletPay.evoke("YOUR_MERCHANT_ID", HawkUtils.getWalletId(), data.getToken(), AuthType.ACCESS_SAFETY.name());
                        }
                    }

                    @Override
                    public void onError(String errorType, String message) {
                        showError(errorType, message);
                    }
                });
    }
}
