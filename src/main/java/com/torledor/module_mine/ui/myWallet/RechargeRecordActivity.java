/*
 * Shows a paged list of recharge records for one month, fetched through WalletApi.rechargeRecords
 * and drawn in a RecyclerView with pull-to-refresh and load-more. initView sets the month to the
 * current one and builds the adapter. The first request, the refresh, load-more and month-picker
 * paths all end in rechargeRecords, which reads the shared fields pageNum, loadMode and selectDate
 * that each caller sets just before calling it. A refresh replaces the list and updates the empty
 * state, a load-more appends, and tapping a row opens RechargeRecordDetailActivity with that row's
 * id.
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
import com.torledor.common_resources.dto.RechargeRecordsDto;
import com.torledor.common_resources.enumDto.RechargeRecordsEnum;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;
    @BindView(R2.id.txt_date)
    TextView txtDate;
    @BindView(R2.id.ll_date)
    LinearLayout llDate;
    @BindView(R2.id.rcy_record)
    RecyclerView rcyRecord;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in initView; initListener attaches its click listener, so initView must have run
     * before initListener or that call fails on null.
     */
    private BaseQuickAdapter recordAdapter;
    /**
     * Sent as the page size and also compared with each response's length to decide whether more
     * pages exist.
     */
    private int pageSize = 20;
    /**
     * Page index starting at 1: reset to 1 on refresh, incremented before a load-more, and stepped
     * back if that load-more fails, so a retry asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Tells the observer in rechargeRecords which kind of request is in flight: REFRESH replaces
     * the list, LOADING appends to it.
     */
    private int loadMode = LOAD_MODE.REFRESH;
    /**
     * Month filter sent with every request; set in initView and replaced whenever a month is
     * picked.
     */
    private String selectDate;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_recharge_record;
    }

    @Override
    public void initView() {
        addMultiStatusView(R.id.status_layout);
        //默认设置当月
        Date date = new Date();
        // The label uses the millionToYM_ZH form while the request uses the millionToYM form of
        // the same time, so both must change together, as the picker callback also does.
        txtDate.setText(DateUtils.millionToYM_ZH(date.getTime()));
        selectDate = DateUtils.millionToYM(date.getTime());


        // The adapter starts with an empty list; rows arrive only through setList or addData in
        // onSuccess.
        recordAdapter = new BaseQuickAdapter<RechargeRecordsDto, BaseViewHolder>(R.layout.mine_item_recharge_record, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeRecordsDto dto) {
                //时间
                helper.setText(R.id.txt_time, dto.getCreateTime());
                //金额
                helper.setText(R.id.txt_money, ToolUtil.formatDecimal(dto.getAmount()));
                //状态
                helper.setText(R.id.txt_status, RechargeRecordsEnum.of(dto.getStatus()));

                //状态颜色
                switch (dto.getStatus()) {
                    // Each status value from "2" to "5" gets its own color resource; any other
                    // value leaves the text color as it was.
                    case "2":
                        helper.setTextColorRes(R.id.txt_status, R.color.color_1e5eff);
                        break;
                    case "3":
                        helper.setTextColorRes(R.id.txt_status, R.color.color_ff9f00);
                        break;
                    case "4":
                        helper.setTextColorRes(R.id.txt_status, R.color.color_999999);
                        break;
                    case "5":
                        helper.setTextColorRes(R.id.txt_status, R.color.color_ff1e3e);
                        break;
                }
            }
        };
        rcyRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcyRecord.setAdapter(recordAdapter);
    }


    @Override
    public void apiRequest() {
        // Starts again from page 1 so that onSuccess replaces the list instead of appending.
        pageNum = 1;
        loadMode = LOAD_MODE.REFRESH;
        rechargeRecords(selectDate);
    }


    @Override
    public void initListener() {
        super.initListener();
        // Pull-to-refresh repeats the same reset and reloads the current selectDate.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadMode = LOAD_MODE.REFRESH;
                rechargeRecords(selectDate);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and onError undoes it on failure. Example:
                // with pages 1 and 2 loaded, pageNum becomes 3, and a failed load sets it back to
                // 2.
                pageNum++;
                loadMode = LOAD_MODE.LOADING;
                rechargeRecords(selectDate);
            }
        });

        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is cast back to the row type the adapter was built with, and its id is
                // passed as the "recordId" extra the detail screen reads.
                RechargeRecordsDto dto = (RechargeRecordsDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("recordId", dto.getId());
                startActivity(bundle, RechargeRecordDetailActivity.class);
            }
        });
    }

    @OnClick({R2.id.ll_date})
    public void onClick(View view) {
        int id = view.getId();
        // The id is checked again, so a view with another id passed here does nothing.
        if (id == R.id.ll_date) {
            //选年月
            new DatePickView(mContext, 3, "2000-01-01 00:00", "2100-12-31 23:59")
                    .setOnSureListener(new DatePickView.OnSureListener() {
                        @Override
                        public void onDoneListener(Date data) {
                            txtDate.setText(DateUtils.millionToYM_ZH(data.getTime()));
                            selectDate = DateUtils.millionToYM(data.getTime());
                            // autoRefresh triggers the refresh listener set in initListener, which
                            // resets pageNum to 1 and reloads for the new selectDate.
                            smartRefresh.autoRefresh();
                        }
                    });
        }
    }

    /**
     * Requests one page for the given month with the current pageSize and pageNum; the callbacks
     * below branch on loadMode as the caller left it.
     */
    private void rechargeRecords(String date) {
        Http.http.createApi(WalletApi.class)
                .rechargeRecords(date, pageSize, pageNum)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<RechargeRecordsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<RechargeRecordsDto> dtos, String attach) {
                        if (loadMode == LOAD_MODE.REFRESH) {
                            // An empty first page switches the status layout to its empty view;
                            // any rows show the finished view.
                            if (dtos.size() <= 0) {
                                statusLayout.showEmpty();
                            } else {
                                statusLayout.showFinished();
                            }
                            recordAdapter.setList(dtos);
                        } else {
                            recordAdapter.addData(dtos);
                        }
                        // A page shorter than pageSize is taken as the last one. Example: with
                        // pageSize 20, a page of 13 rows ends load-more, while a full page of 20
                        // re-enables it even if the next page turns out empty.
                        if (dtos.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showError(errorCode, errorMessage, loadMode, statusLayout);
                        // Only a failed load-more rolls back pageNum; a failed refresh was already
                        // asking for page 1.
                        if (loadMode == LOAD_MODE.LOADING) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        // Also ends the refresh or load-more indicator of the SmartRefreshLayout
                        // whenever the observer hides its progress.
                        showRefreshHide(smartRefresh);
                    }
                });
    }
}
