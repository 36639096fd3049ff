/*
 * Shows one month's red-packet records as a paged list. initView fills the month label and builds
 * the row adapter, then apiRequest and the pull-to-refresh listener fetch page 1, and the
 * load-more listener fetches the next page for the same month. The fields pageNum, loadMode and
 * selectDate are shared between these triggers and redPackRecords, whose observer reads loadMode
 * when the response arrives to decide whether to replace or append rows. Picking a month updates
 * selectDate and calls autoRefresh, which goes through the same refresh path. Tapping a row opens
 * the detail screen with that record's id and name.
 */
package com.torledor.module_mine.ui.myWallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.torledor.common_resources.dto.RedPackRecordsDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 红包记录
 */
public class RedbagRecordActivity extends BaseActivity {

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
     * Raw-typed field holding the anonymous adapter built in initView; its items are
     * RedPackRecordsDto rows.
     */
    private BaseQuickAdapter recordAdapter;
    /**
     * Month sent as the yearMonth argument of every request; set in initView to the current month
     * and replaced when a date is picked.
     */
    private String selectDate;
    /**
     * Page size sent with every request; a response shorter than this marks the last page.
     */
    private int pageSize = 20;
    /**
     * Page index starting at 1; reset to 1 on refresh, incremented on load-more and stepped back
     * if that load fails.
     */
    private int pageNum = 1;
    /**
     * Read when the response or error arrives, to choose between replacing and appending rows and
     * whether to roll pageNum back.
     */
    private int loadMode = LOAD_MODE.REFRESH;//0:初次加载或刷新 1:加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_redbag_record;
    }

    @Override
    public void initView() {
        addMultiStatusView(R.id.status_layout);
        Date date=new Date();
        // The displayed label and the request value come from the same timestamp through two
        // DateUtils formatters, so they name the same month.
        txtDate.setText(DateUtils.millionToYM_ZH(date.getTime()));
        selectDate=DateUtils.millionToYM(date.getTime());
        recordAdapter = new BaseQuickAdapter<RedPackRecordsDto, BaseViewHolder>(R.layout.mine_item_redbag_record, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, RedPackRecordsDto item) {
                // isIncome "1" picks the received-from prefix and any other value the sent-to
                // prefix, followed by the other party's name.
                helper.setText(R.id.txt_title, (item.getIsIncome().equals("1")?"红包-来自":"红包-发给") + item.getName());
                helper.setText(R.id.txt_time, item.getCreateTime());
                // returnStatus "1" clears the status text but still sets color_1e5eff; "2" and "3"
                // show a partial or full return label in color_ff1e3e; any other value sets
                // neither text nor color on this holder.
                if(item.getReturnStatus().equals("1")){
                    helper.setText(R.id.txt_status, "");
                    helper.setTextColorRes(R.id.txt_status, R.color.color_1e5eff);
                }else if(item.getReturnStatus().equals("2")){
                    helper.setText(R.id.txt_status, "部分退回");
                    helper.setTextColorRes(R.id.txt_status, R.color.color_ff1e3e);
                }else if(item.getReturnStatus().equals("3")){
                    helper.setText(R.id.txt_status, "全额退回");
                    helper.setTextColorRes(R.id.txt_status, R.color.color_ff1e3e);
                }
                // The sign is "+" for income or for any record whose returnStatus is not "1", so
                // only an outgoing record with status "1" shows "-". For example, isIncome "0",
                // returnStatus "2" and amount 5 give "+" before the formatted 5. The next line
                // uses the same test to pick the color.
                helper.setText(R.id.txt_money, (item.getIsIncome().equals("1") || !item.getReturnStatus().equals("1")?"+":"-") + ToolUtil.formatDecimal(item.getAmount()));
                helper.setTextColorRes(R.id.txt_money,(item.getIsIncome().equals("1") || !item.getReturnStatus().equals("1"))?R.color.color_ff9f00:R.color.color_333333);
            }
        };
        rcyRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcyRecord.setAdapter(recordAdapter);
    }

    @Override
    public void apiRequest() {
        // The initial load starts from page 1 in replace mode.
        pageNum=1;
        loadMode = LOAD_MODE.REFRESH;
        redPackRecords(selectDate);
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the response replaces the list.
                pageNum = 1;
                loadMode = LOAD_MODE.REFRESH;
                redPackRecords(selectDate);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onError steps it back if this page fails, so the
                // next load-more asks for the same page again.
                pageNum++;
                loadMode = LOAD_MODE.LOADING;
                redPackRecords(selectDate);
            }
        });
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the tapped record and passes its id and name to
                // RedBagRecordDetailActivity.
                RedPackRecordsDto dto= (RedPackRecordsDto) adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("recordId",dto.getId());
                bundle.putString("name",dto.getName());
                startActivity(bundle,RedBagRecordDetailActivity.class);
            }
        });
    }

    @OnClick(R2.id.ll_date)
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_date) {
            DatePickView timePicker = new DatePickView(mContext, 3, "2000-01-01 00:00", "2100-12-31 23:59");
            timePicker.setOnSureListener(new DatePickView.OnSureListener() {
                @Override
                public void onDoneListener(Date date) {
                    // Label and selectDate are updated before autoRefresh, so the refresh listener
                    // requests the new month from page 1.
                    txtDate.setText(DateUtils.millionToYM_ZH(date.getTime()));
                    selectDate=DateUtils.millionToYM(date.getTime());
                    smartRefresh.autoRefresh();
                }
            });

        }
    }

    /**
     * 获取红包记录
     */
    private void redPackRecords(String yearMonth) {
        // Requests one page for yearMonth with the current pageSize and pageNum, applying the host
        // context's scheduler setup before subscribing.
        Http.http.createApi(WalletApi.class).redPackRecords(yearMonth, pageSize, pageNum)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<RedPackRecordsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<RedPackRecordsDto> dtos, String msg) {
                        // In refresh mode the page replaces the list, and the status layout shows
                        // empty for zero rows or finished otherwise. In load-more mode rows are
                        // appended and the status layout is left alone.
                        if (loadMode == LOAD_MODE.REFRESH) {
                            if(dtos.size()<=0){
                                statusLayout.showEmpty();
                            }else {
                                statusLayout.showFinished();
                            }
                            recordAdapter.setList(dtos);
                        }else {
                            recordAdapter.addData(dtos);
                        }
                        // A short page, for example 13 of 20, turns off further load-more. A full
                        // page of 20 turns it back on, which also clears an earlier no-more-data
                        // state after a refresh.
                        if (dtos.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code,msg,loadMode,statusLayout);
                        // Only a failed load-more rolls pageNum back; a failed refresh keeps
                        // pageNum at 1.
                        if(loadMode==LOAD_MODE.LOADING){
                            pageNum--;
                        }
                    }

                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        // Collapses the refresh header or load-more footer when the observer hides
                        // its progress.
                        showRefreshHide(smartRefresh);
                    }
                });
    }
}
