/*
 * Shows the details of one withdrawal record. The record id arrives in the launching bundle under
 * recordId, and apiRequest fetches that record. onSuccess then fills each bound text view from the
 * reply, formatting the amount and service charge with a ¥ prefix.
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
import com.torledor.common_resources.dto.WithdrawalRecordsDetailDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

public class WithdrawRecordDetailActivity extends BaseActivity {
    /**
     * Set from the intent bundle, and empty when the bundle has no recordId key.
     */
    private String recordId;

    @BindView(R2.id.txt_money)
    TextView txtMoney;
    @BindView(R2.id.txt_orderNo)
    TextView txtOrderNo;
    @BindView(R2.id.txt_status)
    TextView txtStatus;
    @BindView(R2.id.txt_createTime)
    TextView txtCreateTime;
    @BindView(R2.id.txt_finishTime)
    TextView txtFinishTime;
    @BindView(R2.id.txt_payNo)
    TextView txtPayNo;
    @BindView(R2.id.txt_serviceCharge)
    TextView txtServiceCharge;
    @BindView(R2.id.txt_bankName)
    TextView txtBankName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_withdraw_record_detail;
    }



    @Override
    public void initView() {

    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // The empty default means a missing key yields a request with an empty id rather than
        // null.
        recordId=bundle.getString("recordId","");
    }

    @Override
    public void apiRequest() {
        // Relies on recordId having already been read from the bundle; otherwise it sends null.
        withdrawalRecordsDetail(recordId);
    }





    private void withdrawalRecordsDetail(String recordId) {
        Http.http.createApi(WalletApi.class)
                .withdrawalRecordsDetail(recordId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<WithdrawalRecordsDetailDto>(mContext,true) {
                    @Override
                    public void onSuccess(WithdrawalRecordsDetailDto content, String message) {
                        // Amounts go through ToolUtil.formatDecimal and get a ¥ prefix, while the
                        // other fields are shown as received.
                        txtMoney.setText("¥"+ToolUtil.formatDecimal(content.getAmount()));
                        txtOrderNo.setText(content.getOrderNo());
                        // Only codes 2, 3 and 5 change the label; any other code leaves txtStatus
                        // with whatever text it already had.
                        switch (content.getStatus()){
                            case "2" :
                                txtStatus.setText("处理中");
                                break;
                            case "3" :
                                txtStatus.setText("提现成功");
                                break;
                            case "5" :
                                txtStatus.setText("提现失败");
                                break;
                        }
                        txtCreateTime.setText(content.getCreateTime());
                        txtFinishTime.setText(content.getFinishTime());
                        txtPayNo.setText(content.getPayNo());
                        txtServiceCharge.setText("¥"+ToolUtil.formatDecimal(content.getServiceCharge()));
                        txtBankName.setText(content.getBankName());

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // Errors go to showError with only the code and message, since this screen
                        // binds no status layout and has no paging.
                        showError(errorCode,errorMessage);
                    }
                });
    }
}
