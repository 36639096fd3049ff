/*
 * Shows a paged list of the user's labels loaded from the contact-person API, with pull-to-refresh
 * and load-more. Both gestures and the first load call myLabel, which reads the shared pageNum and
 * loadMode fields to build the request and to decide whether the reply replaces or extends the
 * list. Tapping a row opens EditLabelActivity, and tapping its delete button asks for confirmation
 * before calling deleteLabel. A successful delete, a created label or an edit that reports a
 * change all reload the list from page one via autoRefresh.
 */
package com.torledor.module_home.ui.label;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common.LOAD_MODE;
import com.torledor.common_resources.dto.MyLabelDto;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import java.util.ArrayList;
import java.util.List;

public class LabelListActivity extends BaseActivity {
    @BindView(R2.id.ll_add)
    LinearLayout llAdd;
    @BindView(R2.id.rcy_label)
    RecyclerView rcyLabel;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;
    /**
     * Sent as the page size of each request and also compared with the returned count to decide
     * whether another page may exist.
     */
    private int pageSize = 20;
    /**
     * One-based page index; load-more increments it before requesting, and a failed load-more
     * decrements it again so the same page is asked for next time.
     */
    private int pageNum = 1;
    private BaseQuickAdapter adapter;
    /**
     * Set by every trigger before myLabel runs: REFRESH replaces the adapter's list, LOADING
     * appends to it.
     */
    private int loadMode=LOAD_MODE.REFRESH;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_label_list;

    }

    @Override
    public void initView() {
        addMultiStatusView(R.id.status_layout);
        // The adapter starts empty and is filled only by myLabel's success callback.
        adapter = new BaseQuickAdapter<MyLabelDto, BaseViewHolder>(R.layout.home_item_label_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyLabelDto item) {
                // The title joins the name and count in full-width parentheses, e.g. name "Work"
                // with count 3 shows "Work（3）".
                helper.setText(R.id.txt_name, item.getName() +"（"+item.getLabelCount() +"）");
                helper.setText(R.id.txt_names,item.getNames());
            }
        };
        rcyLabel.setLayoutManager(new LinearLayoutManager(mContext));
        rcyLabel.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum =1;
                loadMode =LOAD_MODE.REFRESH;
                myLabel();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                loadMode = LOAD_MODE.LOADING;
                myLabel();
            }
        });
        // Only these registered child ids reach the item-child listener below, so a new clickable
        // view in the row must be added here too.
        adapter.addChildClickViewIds(R.id.btn_del, R.id.ll_content);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured here so the confirm callback deletes the row that was tapped, even
                // after the dialog is shown.
                MyLabelDto myLabelDto = (MyLabelDto) adapter.getItem(position);
                Bundle bundle=new Bundle();
                int id = view.getId();
                if(id==R.id.ll_content){
                    bundle.putString("labelId",myLabelDto.getId());
                    // Request code 1002 ties this launch to the onActivityResult branch that
                    // refreshes only when the edit screen reports a change.
                    startActivityForResult(bundle,EditLabelActivity.class,1002);
                }else if(id==R.id.btn_del){
                    new CommonDialog.Builder(mContext)
                            .setCanceledOnTouchOutside(false)
                            .isShowTitle(false)
                            .setContentTxt("确定删除该标签吗？")
                            .setSubmitTxt("删除")
                            .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                            .setCancelTxt("再想想")
                            .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                                @Override
                                public void onClick(boolean isConfirm) {
                                    if(isConfirm){
                                        // Declining does nothing; the list is reloaded only after
                                        // the server confirms the delete.
                                        deleteLabel(myLabelDto.getId());
                                    }
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void apiRequest() {
        // The first load uses the same reset as pull-to-refresh: page one, replacing whatever the
        // adapter holds.
        pageNum = 1;
        loadMode =LOAD_MODE.REFRESH;
        myLabel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out, leaves the list unchanged.
        if(resultCode!=RESULT_OK){
            return;
        }
        switch (requestCode){
            case 1001:
                // A label was created, so the list always reloads from page one.
                smartRefresh.autoRefresh();
                break;
            // Only reload when the edit screen sets isHaveOperation; a missing extra counts as
            // false.
            case 1002:
                if(data.getBooleanExtra("isHaveOperation",false)){
                    smartRefresh.autoRefresh();
                }
                break;
        }
    }

    @OnClick(R2.id.ll_add)
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.ll_add){
            startActivityForResult(CreateLabelActivity.class,1001);
        }
    }
    private void myLabel() {
        Http.http.createApi(ContactPersonAPi.class)
                .myLabel(pageSize,pageNum)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<MyLabelDto>>(mContext) {
                    @Override
                    public void onError(String code, String msg) {
                        showError(code,msg,loadMode,statusLayout);
                        // Undo the increment from onLoadMore so the failed page is retried rather
                        // than skipped.
                        if(loadMode==LOAD_MODE.LOADING){
                            pageNum--;
                        }
                    }

                    @Override
                    public void onSuccess(List<MyLabelDto> data, String msg) {
                        if(loadMode==LOAD_MODE.REFRESH){
                            // The empty state is only shown for a refresh; an empty load-more page
                            // keeps the existing rows visible.
                            if(data.size()<=0){
                                statusLayout.showEmpty();
                            }else {
                                statusLayout.showFinished();
                            }
                            adapter.setList(data);
                        }else {
                            adapter.addData(data);
                        }
                        // A short page means the end: with pageSize 20, seven items disables
                        // load-more, while exactly 20 keeps it enabled even if the next page turns
                        // out empty.
                        if(data.size()<pageSize){
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        // Runs after the base hide so the pull-to-refresh or load-more indicator
                        // is passed to showRefreshHide whether the request succeeded or failed.
                        showRefreshHide(smartRefresh);
                    }

                });
    }
    /**
     * The label id is passed unchanged to the delete API; on success the list reloads from page
     * one so the removed row and counts update.
     */
    private void deleteLabel(String ids) {
        Http.http.createApi(ContactPersonAPi.class)
                .deleteLabel(ids)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,true) {
                    @Override
                    public void onError(String code, String msg) {
                        showError(code,msg);
                    }
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("删除成功");
                        smartRefresh.autoRefresh();
                    }

                });
    }
}
