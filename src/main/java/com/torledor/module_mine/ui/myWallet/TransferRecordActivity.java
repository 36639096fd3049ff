/*
 * Shows a paged list of transfer records for one month, fetched from WalletApi, with
 * pull-to-refresh, load-more and a month picker, and opens a detail screen when a row is tapped.
 * initView sets the current month, and the first load and pull-to-refresh both reset pageNum to 1
 * and loadMode to REFRESH. Load-more raises pageNum and sets LOADING. Every path goes through
 * transferRecords, whose callback reads loadMode to replace or append the rows, and which steps
 * pageNum back if a load-more fails. Picking a month only updates selectDate and the label, then
 * calls autoRefresh, which reloads through the refresh listener.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.DateUtils;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.StatusLayout;
import com.library.android.widget.pickview.DatePickView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.common_resources.api.WalletApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common.LOAD_MODE;
import com.torledor.common_resources.dto.TransferRecordsDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransferRecordActivity extends BaseActivity {
    @BindView(R2.id.txt_date)
    TextView txtDate;
    @BindView(R2.id.ll_date)
    LinearLayout llDate;
    @BindView(R2.id.rcy_record)
    RecyclerView rcyRecord;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;

    /**
     * Built in initView as an anonymous subclass with an empty list. Each page from
     * transferRecords replaces its rows on refresh and is appended on load-more.
     */
    private BaseQuickAdapter recordAdapter;
    /**
     * Rows asked for per request. onSuccess also compares each page's size with it, so a page
     * shorter than 20 rows marks the list as fully loaded.
     */
    private int pageSize = 20;
    /**
     * One-based page index. Every refresh path resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Set just before each request. onSuccess reads it to choose between replacing the list
     * (REFRESH) and appending to it, and onError reads it to decide whether pageNum is rolled
     * back.
     */
    private int loadMode = LOAD_MODE.REFRESH;
    /**
     * Month filter sent to the server. It is set from the current date in initView and replaced
     * when the user picks a month, while txtDate shows the same date in its display form.
     */
    private String selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_transfer;
    }

    @Override
    public void initView() {
        addMultiStatusView(R.id.status_layout);
        Date date = new Date();
        // The label and the request value come from the same timestamp, so the month shown matches
        // the month queried.
        txtDate.setText(DateUtils.millionToYM_ZH(date.getTime()));
        selectDate = DateUtils.millionToYM(date.getTime());

        recordAdapter=new BaseQuickAdapter<TransferRecordsDto, BaseViewHolder>(R.layout.mine_item_transfer_record,new ArrayList<TransferRecordsDto>()) {
            @Override
            protected void convert(BaseViewHolder holder, TransferRecordsDto item) {
                // The title prefix depends on direction: isIncome "1" gives the incoming prefix,
                // anything else gives the outgoing one, and either is followed by the other
                // party's name.
                holder.setText(R.id.txt_title,(item.getIsIncome().equals("1")?"转账-来自":"转账-给")+item.getName());
                holder.setText(R.id.txt_time,item.getCreateTime());
                // A returnStatus of "1" leaves the status text empty, and any other value shows
                // the returned label. The colour set on the next line uses the same test.
                holder.setText(R.id.txt_status,item.getReturnStatus().equals("1")?"":"已退回");
                holder.setTextColorRes(R.id.txt_status,item.getReturnStatus().equals("1")?R.color.color_1e5eff:R.color.color_ff1e3e);
                // Money shows as a gain when the transfer came in or was returned (returnStatus
                // "2"). For example, an outgoing transfer with isIncome "0" and returnStatus "2"
                // shows "+" in the same colour as incoming money, while a plain outgoing one shows
                // "-".
                holder.setText(R.id.txt_money,(item.getIsIncome().equals("1")||item.getReturnStatus().equals("2")?"+":"-")+ToolUtil.formatDecimal(item.getAmount()));
                holder.setTextColorRes(R.id.txt_money,item.getIsIncome().equals("1")||item.getReturnStatus().equals("2")?R.color.color_ff9f00:R.color.color_333333);
            }
        };
        rcyRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcyRecord.setAdapter(recordAdapter);
    }

    @Override
    public void apiRequest() {
        // The first load uses the same reset as pull-to-refresh, so page 1 of selectDate is
        // requested and replaces the list.
        pageNum=1;
        loadMode=LOAD_MODE.REFRESH;
        transferRecords(selectDate);
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum=1;
                loadMode=LOAD_MODE.REFRESH;
                transferRecords(selectDate);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before the request. If the request fails, onError steps it
                // back so the next load-more asks for the same page.
                pageNum++;
                loadMode=LOAD_MODE.LOADING;
                transferRecords(selectDate);
            }
        });

        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TransferRecordsDto dto= (TransferRecordsDto) adapter.getItem(position);
                Bundle bundle=new Bundle();
                // TransferRecordDetailActivity reads these two keys, recordId and name, in
                // onGetIntentBundle.
                bundle.putString("recordId",dto.getId());
                bundle.putString("name",dto.getName());
                startActivity(bundle, TransferRecordDetailActivity.class);
            }
        });
    }

    @OnClick({R2.id.ll_date})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_date) {
            // The picker only offers dates from the start of 2000 to the end of 2100.
            DatePickView datePickerDialog = new DatePickView(mContext, 3, "2000-01-01 00:00", "2100-12-31 23:59");
            datePickerDialog.setOnSureListener(new DatePickView.OnSureListener() {
                @Override
                public void onDoneListener(Date date) {
                    txtDate.setText(DateUtils.millionToYM_ZH(date.getTime()));
                    selectDate= DateUtils.millionToYM(date.getTime());
                    // autoRefresh fires the refresh listener set in initListener, which resets
                    // pageNum to 1 and reloads with the new selectDate, so this callback makes no
                    // request itself.
                    smartRefresh.autoRefresh();
                }
            });
        }
    }

    /**
     * 转账记录列表
     */
    private void transferRecords(String date){
        // Requests one page for the month, of size pageSize at index pageNum. The response is
        // applied according to loadMode as it stands when the response arrives.
        Http.http.createApi(WalletApi.class)
                .transferRecords(date,pageSize,pageNum)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<TransferRecordsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<TransferRecordsDto> data, String message) {
                        if(loadMode==LOAD_MODE.REFRESH){
                            // An empty first page shows the empty state. setList still runs, so
                            // rows from a previously chosen month are cleared.
                            if(data.size()<=0){
                                statusLayout.showEmpty();
                            }else {
                                statusLayout.showFinished();
                            }
                            recordAdapter.setList(data);
                        }else {
                            recordAdapter.addData(data);
                        }
                        // With pageSize 20, a page of 20 rows keeps load-more enabled and a page
                        // of 7 ends it. resetNoMoreData matters after a new month is picked,
                        // because it re-enables load-more that an earlier short page had turned
                        // off.
                        if (data.size()<pageSize){
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }
                    @Override
                    public void onError(String code, String message) {
                        showError(code,message,loadMode,statusLayout);
                        // Only a failed load-more rolls back. For example, if page 3 fails,
                        // pageNum returns to 2 and the next pull-up requests page 3 again.
                        if(loadMode==LOAD_MODE.LOADING){
                            pageNum--;
                        }
                    }
                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        // After the base class hides progress, the refresh layout is handed to
                        // showRefreshHide.
                        showRefreshHide(smartRefresh);
                    }
                });
    }

}
