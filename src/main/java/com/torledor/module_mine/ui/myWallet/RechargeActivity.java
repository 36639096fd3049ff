/*
 * Lets the user enter an amount and start a recharge through the WalletPay SDK. The recharge
 * button rejects a blank amount, then reCharge asks WalletApi for a request. On success it stores
 * the request id, puts this screen's callback on the shared WalletPay instance, initialises it and
 * evokes it with AuthType.RECHARGE. When the callback gets SUCCESS or PROCESS, it opens
 * WalletResultActivity with that request id and closes this screen. Any other status shows a
 * failure toast.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.ClearEditText;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.RechargeDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.ui.myWallet.bankCard.SelectBankCardActivity;

import timber.log.Timber;

//充值
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.ll_recharge_type)
    LinearLayout llRechargeType;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.et_money)
    ClearEditText etMoney;

    /**
     * Set in reCharge's onSuccess before evoke and read by the callback. It stays null if the
     * callback fires without a successful reCharge.
     */
    private String requestId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initView() {

    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_recharge;
    }

    @Override
    public void apiRequest() {

    }

    @Override
    public void initListener() {
        super.initListener();
        walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(String source, String status, String errorMessage) {

                switch (status) {
                    case "SUCCESS":
                    // PROCESS leads to the same result screen as SUCCESS, with intentType "1" and
                    // the stored request id.
                    case "PROCESS"://充值成功
                        Bundle data1 = new Bundle();
                        data1.putString("intentType", "1");
                        //付款success
                        data1.putString("requestId", requestId);
                        startActivity(data1, WalletResultActivity.class);
                        // Closing this screen means pressing back on the result screen skips the
                        // amount form.
                        finish();
                        break;
                    default:
                        Timber.e("errorMessage===" + errorMessage);
                        toast("充值失败");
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

    @OnClick({R.id.ll_recharge_type, R.id.btn_recharge})
    public void onClick(View view) {
        Bundle data = new Bundle();
        int id = view.getId();
        if (id == R.id.ll_recharge_type) {//银行卡选择

            // The bank card picker gets intentType "1" and slides in from the bottom.
            data.putString("intentType", "1");
            startActivityFromBottom(data, SelectBankCardActivity.class);

        } else if (id == R.id.btn_recharge) {
            // Only a blank amount is rejected here: for example, "  " trims to "" and gives the
            // toast. Any other text goes to the server unchecked.
            if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                toast("请输入金额");
                return;
            }
            reCharge(etMoney.getText().toString().trim());
        }
    }

    /**
     * Assigned in initListener; onDestroy compares it by identity with the one held by the SDK.
     */
    private WalletPay.WalletPayCallback walletPayCallback;

    //充值
    private void reCharge(String money) {
        Http.http.createApi(WalletApi.class)
                .reCharge(money)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<RechargeDto>(mContext, true) {
                    @Override
                    public void onSuccess(RechargeDto data, String msg) {

                        // Saved before evoke because the callback reads it to build the result
                        // screen's data.
                        requestId = data.getRequestId();

                        WalletPay walletPay = WalletPay.Companion.getInstance();
                        //注册钱包支付回调
                        walletPay.walletPayCallback = walletPayCallback;
                        walletPay.init(mContext);

                        // The token from this response authorises the SDK's recharge flow for the
                        // stored wallet id.
                        walletPay.evoke("YOUR_MERCHANT_ID", HawkUtils.getWalletId(), data.getToken(), AuthType.RECHARGE.name());
                    }

                    @Override
                    public void onError(String errorType, String message) {
                        showError(errorType, message);
                    }
                });
    }
}
