package com.torledor.module_mine.ui.myWallet.bankCard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 选择银行卡
 * The bottom screen of recharge (intentType "1") and withdrawal (intentType "2"). It shows the bank
 * card the wallet holds, as the wallet server reports it, and closes on a tap; nothing is handed
 * back to the caller.
 */
public class SelectBankCardActivity extends BaseActivity {

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.ll_card)
    LinearLayout llCard;
    @BindView(R2.id.txt_card)
    TextView txtCard;

    /**
     * 充值_1 提现_2
     */
    private String intentType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_select_bank_card;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        intentType = bundle.getString("intentType", "1");
    }

    @Override
    public void initView() {
        // Full width, content height, pinned to the bottom edge.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.BOTTOM);

        txtTitle.setText(intentType.equals("2") ? "选择提现银行卡" : "选择充值银行卡");
    }

    @Override
    public void apiRequest() {
        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(mContext);
        walletPay.queryCard(HawkUtils.getWalletId(), new WalletPay.CardCallback() {
            @Override
            public void callback(String bankName, String cardNumber, String message) {
                // The answer may come after the screen was closed and its views unbound.
                if (isDestroyed()) {
                    return;
                }
                txtCard.setText(bankName != null ? bankName + "（" + cardNumber + "）" : message);
            }
        });
    }

    @OnClick({R2.id.ll_card})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_card) {
            finish();
        }
    }
}
