/*
 * Shows a paged list of withdrawal records for one selected month, with pull-to-refresh, load-more
 * and a month picker. initView sets the current month and the adapter. apiRequest and the refresh
 * listener fetch page one, and the load-more listener fetches the next page. All of them go
 * through withdrawalRecords, whose callbacks share pageNum, loadMode and selectDate with the
 * listeners. onSuccess replaces or appends rows depending on loadMode, and a short page marks the
 * list as finished; tapping a row opens the detail screen for that record.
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
import com.torledor.common_resources.dto.WithdrawalRecordsDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.R2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {
    @BindView(R2.id.txt_date)
    TextView txtDate;
    @BindView(R2.id.ll_date)
    LinearLayout llDate;
    @BindView(R2.id.rcy_record)
    RecyclerView rcyRecord;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Page size sent with each request, and also the threshold that decides whether more pages
     * exist.
     */
    private int pageSize = 20;
    /**
     * One-based page index, reset to 1 on every refresh and stepped back when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Month in millionToYM form, sent as the request's date filter, while txtDate shows the same
     * month in millionToYM_ZH form.
     */
    private String selectDate;
    // 0 = refresh, 1 = load more
    private int loadMode = LOAD_MODE.REFRESH;

    private BaseQuickAdapter recordAdapter;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_withdraw_record;
    }

    @Override
    public void initView() {
        addMultiStatusView(R.id.status_layout);
        Date now =new Date();
        txtDate.setText(DateUtils.millionToYM_ZH(now.getTime()));
        // Both forms come from the same timestamp, so the label and the query always name the same
        // month.
        selectDate=DateUtils.millionToYM(now.getTime());

        recordAdapter=new BaseQuickAdapter<WithdrawalRecordsDto, BaseViewHolder>(R.layout.mine_item_withdraw_record,new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawalRecordsDto item) {
                helper.setText(R.id.txt_title,"提现到"+item.getBankName()+"（"+item.getCardNumber()+"）");
                helper.setText(R.id.txt_time,item.getCreateTime());
                // Status codes 2, 3 and 5 each get their own label and colour; any other code gets
                // an empty label in the first colour.
                if(item.getStatus().equals("2")){
                    helper.setText(R.id.txt_status,"处理中");
                    helper.setTextColorRes(R.id.txt_status,R.color.color_1e5eff);
                }else if(item.getStatus().equals("3")){
                    helper.setText(R.id.txt_status,"已到账");
                    helper.setTextColorRes(R.id.txt_status,R.color.color_ff9f00);
                }else if(item.getStatus().equals("5")){
                    helper.setText(R.id.txt_status,"提现失败");
                    helper.setTextColorRes(R.id.txt_status,R.color.color_ff1e3e);
                }else{
                    helper.setText(R.id.txt_status,"");
                    helper.setTextColorRes(R.id.txt_status,R.color.color_1e5eff);
                }
                helper.setText(R.id.txt_money, ToolUtil.formatDecimal(item.getAmount()));

            }
        };
        rcyRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcyRecord.setAdapter(recordAdapter);


    }

    @Override
    public void apiRequest() {
        // Resets paging so the first load starts at page 1 and replaces the list.
        pageNum=1;
        loadMode=LOAD_MODE.REFRESH;
        withdrawalRecords(selectDate);
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                loadMode=LOAD_MODE.REFRESH;
                withdrawalRecords(selectDate);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and onError steps it back. After a
                // failed load of page 3, pageNum returns to 2, so the next load-more asks for page
                // 3 again.
                pageNum++;
                loadMode=LOAD_MODE.LOADING;
                withdrawalRecords(selectDate);
            }
        });
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is looked up by position in the adapter's current data. Its id is
                // passed under the key recordId, which WithdrawRecordDetailActivity reads.
                WithdrawalRecordsDto dto= (WithdrawalRecordsDto) adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("recordId",dto.getId());
                startActivity(bundle,WithdrawRecordDetailActivity.class);
            }
        });

    }



        @OnClick(R2.id.ll_date)
        public void onClick(View view) {
            if (view.getId() == R.id.ll_date) {
                new DatePickView(mContext,3,"2000-01-01 00:00","2100-12-31 23:59").setOnSureListener(new DatePickView.OnSureListener(){
                    @Override
                    public void onDoneListener(Date date) {
                        // The label and selectDate are updated before autoRefresh, whose refresh
                        // listener resets pageNum and loadMode and fetches the newly chosen month.
                        txtDate.setText(DateUtils.millionToYM_ZH(date.getTime()));
                        selectDate= DateUtils.millionToYM(date.getTime());
                        smartRefresh.autoRefresh();
                    }
                });
            }
        }


    private void withdrawalRecords(String date) {
        Http.http.createApi(WalletApi.class)
                .withdrawalRecords(date,pageSize,pageNum)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<WithdrawalRecordsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<WithdrawalRecordsDto> content, String message) {
                        // On a refresh the rows replace the list and the status layout shows
                        // either the empty view or the content. On load-more the rows are appended
                        // and the status layout is left as it is.
                        if(loadMode==LOAD_MODE.REFRESH){
                            if(content.size()<=0){
                                statusLayout.showEmpty();
                            }else {
                                statusLayout.showFinished();
                            }
                            recordAdapter.setList(content);
                        }else{
                            recordAdapter.addData(content);
                        }

                        // Fewer rows than pageSize means the last page: with pageSize 20, a reply
                        // of 12 rows stops further load-more. A full page clears any earlier
                        // no-more-data state, so load-more works again after a refresh.
                        if(content.size()<pageSize){
                            smartRefresh.finishLoadMoreWithNoMoreData();

                        }else {
                            smartRefresh.resetNoMoreData();
                        }

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showError(errorCode,errorMessage,loadMode,statusLayout);
                        // Only a failed load-more undoes the page increment, since a refresh
                        // always starts from page 1.
                        if(loadMode==LOAD_MODE.LOADING){
                            pageNum--;
                        }

                    }

                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        // Besides its base behaviour, the observer's progress hook passes
                        // smartRefresh to showRefreshHide.
                        showRefreshHide(smartRefresh);
                    }
                });
    }
}
