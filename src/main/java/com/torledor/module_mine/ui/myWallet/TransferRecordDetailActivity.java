/*
 * Shows one transfer record in detail, using the recordId and name keys that the list screen puts
 * in the launch bundle. onGetIntentBundle stores both values, and apiRequest sends them unchanged
 * to WalletApi.transferRecordsDetail. The response then fills every text view, so nothing is
 * populated before it arrives.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.TransferRecordsDetailDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

public class TransferRecordDetailActivity extends BaseActivity {

    @BindView(R2.id.txt_money)
    TextView txtMoney;
    @BindView(R2.id.txt_transNo)
    TextView txtTransNo;
    @BindView(R2.id.txt_type)
    TextView txtType;
    @BindView(R2.id.txt_createTime)
    TextView txtCreateTime;
    @BindView(R2.id.txt_source)
    TextView txtSource;
    @BindView(R2.id.txt_tip)
    TextView txtTip;
    @BindView(R2.id.txt_returnStatus)
    TextView txtReturnStatus;

    /**
     * Both values come from the list screen's bundle and are passed as the detail request's two
     * parameters. Each is an empty string when its key is absent.
     */
    private String recordId,name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_transfer_record_detail;
    }

    @Override
    public void onGetIntentBundle(@Nullable Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // getString with a default returns "" instead of null when the key is missing.
        recordId=bundle.getString("recordId","");
        name=bundle.getString("name","");
    }

    /**
     * Nothing to set up here, because every view is filled only when the detail response arrives.
     */
    @Override
    public void initView() {

    }

    @Override
    public void apiRequest() {
        transferRecordsDetail(recordId,name);
    }

    /**
     * 转账记录详情
     */
    private void transferRecordsDetail(String id,String name){
        Http.http.createApi(WalletApi.class)
                .transferRecordsDetail(id,name)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<TransferRecordsDetailDto>(mContext,true) {
                    @Override
                    public void onSuccess(TransferRecordsDetailDto data, String message) {
                        // The amount is formatted by ToolUtil.formatDecimal and prefixed with the
                        // yuan sign.
                        txtMoney.setText("¥"+ToolUtil.formatDecimal(data.getAmount()));
                        txtTransNo.setText(data.getTransNo());
                        // Direction drives two labels, this type text and the tip shown beside
                        // txtSource, and both switch on isIncome "1".
                        txtType.setText(data.getIsIncome().equals("1")?"转入":"转出");
                        // The returned badge appears only for returnStatus "2", and any other
                        // value hides it.
                        txtReturnStatus.setVisibility(data.getReturnStatus().equals("2")?View.VISIBLE:View.GONE);
                        txtCreateTime.setText(data.getCreateTime());
                        txtTip.setText(data.getIsIncome().equals("1")?"来源":"去向");
                        // The other party's name is shown after a user prefix.
                        txtSource.setText("用户"+data.getName());
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }
}
