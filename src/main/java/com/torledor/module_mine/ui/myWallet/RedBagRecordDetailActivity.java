/*
 * Shows one red-packet record, loaded through WalletApi.redPackRecordDetail with both a record id
 * and a name taken from the intent extras. The response's isIncome flag picks both the type label
 * and the label above the counterpart's name, and its returnStatus decides whether a return note
 * is shown and which one. As on the recharge detail screen, onGetIntentBundle must store the
 * extras before apiRequest sends them.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.ToolUtil;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.RedPackRecordDetailDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

/**
 * 红包记录详情
 */
public class RedBagRecordDetailActivity extends BaseActivity {


    @BindView(R2.id.txt_money)
    TextView txtMoney;
    @BindView(R2.id.txt_redNo)
    TextView txtRedNo;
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

    private String recordId;
    /**
     * Sent with the id to the detail request; empty when the extra is missing.
     */
    private String name;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_red_bag_record_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        recordId = bundle.getString("recordId", "");
        name = bundle.getString("name", "");
    }


    @Override
    public void apiRequest() {
        redPackRecordDetail(recordId, name);
    }


    private void redPackRecordDetail(String id, String personName) {
        Http.http.createApi(WalletApi.class)
                .redPackRecordDetail(id, personName)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<RedPackRecordDetailDto>(mContext, true) {
                    @Override
                    public void onSuccess(RedPackRecordDetailDto dto, String attach) {
                        txtMoney.setText("¥" + ToolUtil.formatDecimal(dto.getAmount()));
                        txtRedNo.setText(dto.getRedNo());
                        //红包类型
                        txtType.setText(dto.getIsIncome().equals("1") ? "收入" : "发出");
                        //退回类型
                        txtReturnStatus.setVisibility(dto.getReturnStatus().equals("1") ? View.GONE : View.VISIBLE);
                        // "2" and "3" name a partial or a full return; a value outside 1 to 3
                        // leaves the note visible with whatever text it had.
                        switch (dto.getReturnStatus()) {
                            case "1": //无退回
                                txtReturnStatus.setText("");
                                break;
                            case "2": //部分退回
                                txtReturnStatus.setText("（部分退回）");
                                break;
                            case "3": //全额退回
                                txtReturnStatus.setText("（全额退回）");
                                break;
                        }

                        txtCreateTime.setText(dto.getCreateTime());

                        // The same isIncome test labels the name below as its source for income
                        // and its destination otherwise, so the type and this label always agree.
                        txtTip.setText(dto.getIsIncome().equals("1") ? "来源" : "去向");
                        txtSource.setText(dto.getName());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showError(errorCode, errorMessage);
                    }
                });
    }


}
