/*
 * Shows the outcome of a wallet top-up or withdrawal identified by requestId. The intentType from
 * the starting bundle picks the branch everywhere. "1" queries the recharge endpoint and titles
 * the page for a top-up, and "2" does the same for a withdrawal; any other value queries nothing
 * and sets no title. The same query runs on load and again from the toolbar's right action, and
 * each reply fills in the amount, an icon and a status line. Only the OK button closes the page.
 */
package com.torledor.module_mine.ui.myWallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.WalletRechargeQueryDto;
import com.torledor.common_resources.dto.WalletWithholdingQueryDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 充值和提现情况
 */
public class WalletResultActivity extends BaseActivity {

    @BindView(R2.id.txt_tip)
    TextView txtTip;
    @BindView(R2.id.btn_ok)
    Button btnOk;
    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;

    //用于判断进那个接口
    private String intentType;
    /**
     * Id of the order to query; it defaults to "" when the bundle lacks it and is sent as it is.
     */
    private String requestId;
    @BindView(R2.id.img_top)
    ImageView imgTop;
    @BindView(R2.id.txt_money)
    TextView txtMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_wallet_result;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // The empty defaults keep the equals checks below from failing when a key is missing; such
        // a page then matches neither branch.
        intentType = bundle.getString("intentType", "");
        requestId = bundle.getString("requestId", "");
    }

    @Override
    public void apiRequest() {
        if (intentType.equals("1")) {
            walletRechargeQuery(requestId);
        } else if (intentType.equals("2")) {
            walletWithholdingQuery(requestId);
        }
    }

    @Override
    public void initView() {
        if (intentType.equals("1")) {
            toolbarTitle.setTitle("充值情况");
        } else if (intentType.equals("2")) {
            toolbarTitle.setTitle("提现情况");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Lets the user query again, for example while an order still reads PROCESS.
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intentType.equals("1")) {
                    walletRechargeQuery(requestId);
                } else if (intentType.equals("2")) {
                    walletWithholdingQuery(requestId);
                }
            }
        });
    }

    @OnClick({R2.id.txt_money, R2.id.btn_ok})
    public void onClick(View v) {
        // Clicks on the money text also arrive here but lead to no action.
        if (v.getId() == R.id.btn_ok) {
            finish();
        }
    }

    /**
     * 充值查询
     */
    private void walletRechargeQuery(String requestId) {
        Http.http.createApi(WalletApi.class)
                .walletRechargeQuery(requestId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<WalletRechargeQueryDto>(mContext, true) {

                    @Override
                    public void onSuccess(WalletRechargeQueryDto dto, String msg) {
                        // The amount string is parsed and divided by 100 before formatting, e.g.
                        // "12345" becomes 123.45 and is shown after the ¥ sign.
                        txtMoney.setText("¥" + ToolUtil.formatDecimal(Double.parseDouble(dto.getAmount()) / 100));
                        // SUCCESS and PROCESS get their own icon and text; every other status,
                        // including unknown ones, is shown as a failed top-up.
                        if (dto.getOrderStatus().equals("SUCCESS")) {
                            imgTop.setImageResource(R.mipmap.transfer_success);
                            txtTip.setText("充值成功");

                        } else if (dto.getOrderStatus().equals("PROCESS")) {
                            imgTop.setImageResource(R.mipmap.transfer_wait);
                            txtTip.setText("充值处理中");

                        } else {
                            imgTop.setImageResource(R.mipmap.red_close);
                            txtTip.setText("充值失败");
                        }
                    }

                    // On error the page keeps its current content and tells why; the toolbar
                    // action can query again.
                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });

    }

    /**
     * 提现查询
     *
     * @param requestId
     */
    private void walletWithholdingQuery(String requestId) {
        Http.http.createApi(WalletApi.class)
                .walletWithholdingQuery(requestId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<WalletWithholdingQueryDto>(mContext, true) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(WalletWithholdingQueryDto dto, String msg) {
                        // Same conversion as the recharge reply: the amount string is divided by
                        // 100, e.g. "5000" becomes 50 before formatting.
                        txtMoney.setText("¥" + ToolUtil.formatDecimal(Double.parseDouble(dto.getAmount()) / 100));
                        if (dto.getOrderStatus().equals("SUCCESS")) {
                            imgTop.setImageResource(R.mipmap.transfer_success);
                            txtTip.setText("提现成功");

                        } else if (dto.getOrderStatus().equals("PROCESS")) {
                            imgTop.setImageResource(R.mipmap.transfer_wait);
                            // For withdrawals, PROCESS is shown as an accepted request that the
                            // bank has yet to handle.
                            txtTip.setText("提现申请成功，等待银行处理");

                        } else {
                            // Any status other than SUCCESS or PROCESS falls through to the
                            // failure display.
                            imgTop.setImageResource(R.mipmap.red_close);
                            txtTip.setText("提现申请失败");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });

    }
}
