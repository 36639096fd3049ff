/*
 * Shows one recharge record's details, loaded by id through WalletApi.rechargeRecordDetail.
 * onGetIntentBundle stores the "recordId" extra put by the record list, and apiRequest sends that
 * stored id, so the bundle must be read before the request is made. A successful response fills
 * five text views, and errors go to the base class's showError.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.RechargeRecordDetailDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 充值记录详情
 */
public class RechargeRecordDetailActivity extends BaseActivity {


    @BindView(R2.id.txt_money)
    TextView txtMoney;
    @BindView(R2.id.txt_orderNo)
    TextView txtOrderNo;
    @BindView(R2.id.txt_payNo)
    TextView txtPayNo;
    @BindView(R2.id.txt_createTime)
    TextView txtCreateTime;
    @BindView(R2.id.txt_source)
    TextView txtSource;

    /**
     * Empty string when the extra is missing, because getString is given that default.
     */
    private String recordId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_recharge_record_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        recordId = bundle.getString("recordId", "");
    }


    @Override
    public void apiRequest() {
        rechargeRecordDetail(recordId);
    }


    private void rechargeRecordDetail(String id) {
        Http.http.createApi(WalletApi.class)
                .rechargeRecordDetail(id)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<RechargeRecordDetailDto>(mContext, true) {
                    @Override
                    public void onSuccess(RechargeRecordDetailDto dto, String attach) {
                        // Only the amount is reformatted, by ToolUtil.formatDecimal with the yuan
                        // sign in front; the other fields are shown as received.
                        txtMoney.setText("¥" + ToolUtil.formatDecimal(dto.getAmount()));
                        txtOrderNo.setText(dto.getOrderNo());
                        txtPayNo.setText(dto.getPayNo());
                        txtCreateTime.setText(dto.getCreateTime());
                        txtSource.setText(dto.getSource());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Unlike the list screen, only the code and message are passed, with no
                        // load mode or status layout.
                        showError(errorCode, errorMessage);
                    }
                });
    }


}
