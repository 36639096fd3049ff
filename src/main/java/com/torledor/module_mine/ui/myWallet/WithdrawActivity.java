/*
 * Lets the user withdraw wallet balance to a bank card. On load it starts both the balance request
 * and the withdrawal-settings request. The balance is kept as the raw string for checks and shown
 * formatted; the settings are kept and rendered as a rules text. A tap on withdraw checks the
 * typed amount against both, then asks the server for a withdrawal order, whose requestId and
 * token start the WalletPay SDK's withholding authorisation. The SDK's answer comes back through
 * walletPayCallback: SUCCESS or PROCESS opens WalletResultActivity for that requestId, and
 * anything else only shows a toast.
 */
package com.torledor.module_mine.ui.myWallet;

import android.annotation.SuppressLint;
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
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.MyBalanceDto;
import com.torledor.common_resources.dto.WithdrawalDto;
import com.torledor.common_resources.dto.WithdrawalSettingsDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;
import com.torledor.module_mine.ui.myWallet.bankCard.SelectBankCardActivity;

import timber.log.Timber;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R2.id.et_money)
    ClearEditText etMoney;
    @BindView(R2.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R2.id.txt_all_withdraw)
    TextView txtAllWithdraw;
    @BindView(R2.id.ll_withdraw_type)
    LinearLayout llWithdrawType;
    @BindView(R2.id.txt_balance)
    TextView txtBalance;
    @BindView(R2.id.txt_setting)
    TextView txtSetting;

    /**
     * Set from the withdrawal reply before the SDK is called, so the callback can pass it on to
     * the result page.
     */
    private String requestId;
    /**
     * Null until the balance request succeeds; the withdraw checks treat null as not yet loaded.
     */
    private String myBalance;
    /**
     * Starts as an empty instance rather than null, so the withdraw checks can call getMinLimit
     * before the settings reply has arrived.
     */
    private WithdrawalSettingsDto withdrawalSettingsDto = new WithdrawalSettingsDto();
    private WalletPay.WalletPayCallback walletPayCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_withdraw;
    }

    @Override
    public void apiRequest() {
        //用户余额
        myBalance();
        //提现配置
        withdrawalSettings();
    }

    @Override
    public void initView() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        super.initListener();
        // Built once here and handed to the SDK only after a withdrawal order exists; onDestroy
        // compares against this same instance.
        walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(String code, String status, String errorMessage) {
                switch (status) {
                    case "SUCCESS":
                    // A pending status is handled like success, since the result page itself shows
                    // PROCESS orders as waiting for the bank.
                    case "PROCESS":
                        Bundle bundle = new Bundle();
                        bundle.putString("intentType", "2");
                        bundle.putString("requestId", requestId);
                        startActivity(bundle, WalletResultActivity.class);
                        // Closing this page means that going back from the result page skips the
                        // withdrawal form.
                        finish();
                        break;
                    default:
                        Timber.e("errorMessage===" + errorMessage);
                        toast("提现申请失败");
                        break;
                }
            }

        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WalletPay singleton would keep this closed screen through its callback: cleared if
        // it is still this screen's.
        if (WalletPay.Companion.getInstance().walletPayCallback == walletPayCallback) {
            WalletPay.Companion.getInstance().walletPayCallback = null;
        }
    }

    @OnClick({R2.id.ll_withdraw_type, R2.id.txt_all_withdraw, R2.id.btn_withdraw})
    public void onClick(View v) {
        int id = v.getId();
        Bundle bundle = new Bundle();
        if (id == R.id.ll_withdraw_type) {
            //银行卡列表
            bundle.putString("intentType", "2");
            // The card list is started with intentType "2", the same value this page passes to
            // WalletResultActivity for a withdrawal.
            startActivityFromBottom(bundle, SelectBankCardActivity.class);


        } else if (id == R.id.txt_all_withdraw) {
            // Copies the raw balance string, so the amount then equals the balance exactly and
            // passes the balance check.
            etMoney.setText(myBalance);

        } else if (id == R.id.btn_withdraw) {
            // A lone "." (the decimal keypad allows it) is no amount either.
            if (!etMoney.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
                toast("请输入金额");
                return;
            }
            // Checks run in order: empty, below minimum, above maximum, above balance. The first
            // failure shows a toast and stops. Values compare as numbers, e.g. min "10" rejects
            // "9.99". Until the settings and balance have loaded the tap does nothing.
            if (withdrawalSettingsDto.getMinLimit() == null || myBalance == null) {
                return;
            }
            if (Double.parseDouble(etMoney.getText().toString().trim()) < Double.parseDouble(withdrawalSettingsDto.getMinLimit())) {
                toast("最低提现金额为" + withdrawalSettingsDto.getMinLimit() + "元");
                return;
            }
            // For example, with a maximum of "5000", an input of "5000" passes and "5000.01" is
            // rejected.
            if (Double.parseDouble(etMoney.getText().toString().trim()) > Double.parseDouble(withdrawalSettingsDto.getMaxLimit())) {
                toast("提现金额超过限制");
                return;
            }

            // The comparison uses the unformatted balance string from the server, e.g. a balance
            // of "100.5" rejects "100.51".
            if (Double.parseDouble(etMoney.getText().toString().trim()) > Double.parseDouble(myBalance)) {
                toast("余额不足，提现金额超过余额");
                return;
            }

            // The amount goes to the server as the trimmed text, not as the parsed number.
            withdrawal(etMoney.getText().toString().trim());
        }
    }

    /**
     * 查询用户余额
     */
    private void myBalance() {
        Http.http.createApi(MineApi.class)
                .myBalance()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<MyBalanceDto>(mContext, true) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(MyBalanceDto dto, String msg) {
                        myBalance = dto.getBalance();
                        // The raw string was stored just above for the checks; only the displayed
                        // copy is formatted.
                        txtBalance.setText("余额：¥" + ToolUtil.formatDecimal(dto.getBalance()));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 查设置提现配置
     */
    @SuppressLint("SetTextI18n")
    private void withdrawalSettings() {
        Http.http.createApi(WalletApi.class)
                .withdrawalSettings()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<WithdrawalSettingsDto>(mContext) {

                    @Override
                    public void onSuccess(WithdrawalSettingsDto dto, String msg) {
                        // Replacing the empty starting instance is what lets withdraw taps get
                        // past the not-yet-loaded check.
                        withdrawalSettingsDto = dto;
                        txtSetting.setText("提现：" + "\n1、提现时间：" + dto.getStartTime() + "-" + dto.getEndTime()
                                + "\n2、每日可提现" + dto.getWithdrawalTime() + "笔，每笔提现最低" + dto.getMinLimit() + "元，最高" + dto.getMaxLimit() + "元"
                                + "\n3、提现手续费为（提现金额" + dto.getServiceCharge() + "）");

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // Only told: the balance request sent with it handles a lost session.
                        toast(msg);
                    }
                });
    }

    /**
     * 提现申请
     */
    private void withdrawal(String realAmount) {
        Http.http.createApi(WalletApi.class)
                .withdrawal(realAmount)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<WithdrawalDto>(mContext, true) {

                    @Override
                    public void onSuccess(WithdrawalDto dto, String msg) {
                        // Stored before the SDK starts, because walletPayCallback reads it when
                        // the SDK reports back.
                        requestId = dto.getRequestId();
                        WalletPay walletPay = WalletPay.Companion.getInstance();
                        // The callback is registered before init and evoke, so it is already in
                        // place when the SDK reports a result.
                        walletPay.walletPayCallback = walletPayCallback;
                        walletPay.init(mContext);
                        // The auth type is passed as the enum constant's name string.
                        walletPay.evoke(
                                "YOUR_MERCHANT_ID",                //商户号
                                HawkUtils.getWalletId(),           //用户钱包id
                                dto.getToken(),                    //token
                                AuthType.WITHHOLDING.name());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }
}
