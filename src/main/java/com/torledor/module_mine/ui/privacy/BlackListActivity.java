/*
 * Shows the user's blacklist grouped under index letters and lets the user remove people from it.
 * The first load and every pull-to-refresh go through getBlackList. It flattens the server's
 * letter groups into contactPersonList, the one list instance that both the adapter and the title
 * decoration were built with. Tapping a row opens the contact's detail route. Tapping its delete
 * control asks for confirmation, then removeBl sends the removal and, on success, triggers a
 * refresh that reloads the whole list. initListener uses the adapter that initView creates, so
 * initView has to run first.
 */
package com.torledor.module_mine.ui.privacy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.dialog.CommonDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.common_resources.api.MineApi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.BlackListDto;
import com.torledor.common_resources.dto.BlackPersonDto;
import com.torledor.module_mine.R;
import com.torledor.module_mine.adapter.BlackPersonAdapter;
import com.torledor.module_mine.adapter.BlackPersonTitleItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity {

    /**
     * Assigned by BlackListActivity_ViewBinding from the layout, and set back to null by its
     * unbind.
     */
    @BindView(4404)
    RecyclerView rcyBlack;
    @BindView(4486)
    SmartRefreshLayout smartRefresh;
    @BindView(4516)
    StatusLayout statusLayout;

    private BlackPersonAdapter contactPersonAdapter;
    /**
     * Passed to both the adapter and the decoration when they are constructed; getBlackList clears
     * and refills this same instance instead of assigning a new list.
     */
    private List<BlackPersonDto> contactPersonList = new ArrayList<>();
    private BlackPersonTitleItemDecoration mDecoration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_activity_black_list;
    }

    @Override
    public void initView() {
        addMultiStatusView(R.id.status_layout);

        // The adapter and decoration are created here, and initListener attaches the click
        // listener to this adapter, so the order of setup matters.
        contactPersonAdapter = new BlackPersonAdapter(mContext, contactPersonList);
        rcyBlack.setLayoutManager(new LinearLayoutManager(mContext));
        rcyBlack.setAdapter(contactPersonAdapter);
        mDecoration = new BlackPersonTitleItemDecoration(mContext, contactPersonList);
        rcyBlack.addItemDecoration(mDecoration);
        // getBlackList takes no page argument and always replaces the whole list, so only
        // pull-to-refresh is enabled.
        smartRefresh.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is stopped later, in the observer's hideProgress.
                getBlackList();
            }
        });
        contactPersonAdapter.setOnItemClickListener(new BlackPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BlackPersonDto dto) {
                // Navigates by route path to the contact detail screen, passing only the row's id.
                ARouter.getInstance().build("/module_home/contact_person_info")
                        .withString("id", dto.getId())
                        .navigation();
            }

            @Override
            public void onItemDelClick(View view, int position, BlackPersonDto dto) {

                // The dialog cannot be dismissed by tapping outside, and only the submit button
                // leads to removeBl; cancel simply closes it.
                new CommonDialog.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .isShowTitle(false)
                        .setContentTxt("确定将该成员移出黑名单吗？")
                        .setSubmitTxt("移出")
                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                        .setCancelTxt("再想想")
                        .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                            @Override
                            public void onClick(boolean isSubmit) {
                                if (isSubmit) {

                                    removeBl(dto.getId());

                                }
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void apiRequest() {
        // The initial load uses the same request path as pull-to-refresh.
        getBlackList();


    }


    /**
     * Fetches the blacklist as letter groups and rebuilds the shared list from them.
     */
    private void getBlackList() {

        Http.http.createApi(MineApi.class)
                .getBlackList()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<BlackListDto>>(mContext) {
                    @Override
                    public void onSuccess(List<BlackListDto> response, String msg) {

                        // The status view is chosen from the number of groups, not people: an
                        // empty response shows the empty state, while one group with an empty
                        // myFriends shows the finished state with no rows.
                        if (response.size() <= 0) {
                            statusLayout.showEmpty();
                        } else {
                            statusLayout.showFinished();
                        }

                        // Clearing before refilling stops repeated refreshes from appending
                        // duplicate rows.
                        contactPersonList.clear();

                        // Each friend becomes one row carrying its group's index as letters. For
                        // example, group "A" with two friends followed by "B" with one gives three
                        // rows lettered A, A, B, in response order.
                        for (BlackListDto dto : response) {
                            for (BlackListDto.MyFriendsBean item : dto.getMyFriends()) {
                                BlackPersonDto blackPersonDto = new BlackPersonDto();

                                blackPersonDto.setLetters(dto.getIndex());
                                blackPersonDto.setId(item.getId());
                                blackPersonDto.setName(item.getName());
                                blackPersonDto.setAvatar(item.getAvatar());
                                blackPersonDto.setGroupMember(item.isIsGroupMember());

                                contactPersonList.add(blackPersonDto);
                            }

                        }

                        // The adapter receives the same list object it was constructed with.
                        contactPersonAdapter.updateList(contactPersonList);

                    }


                    @Override
                    public void onError(String code, String msg) {

                        showError(code, msg, statusLayout);

                    }

                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        // Stops the pull-to-refresh animation when the observer hides its
                        // progress.
                        showRefreshHide(smartRefresh);
                    }
                });

    }


    /**
     * Removes one person by id. It does not edit the local list; on success, autoRefresh fires the
     * refresh listener, which reloads the list from the server.
     */
    private void removeBl(String id) {

        Http.http.createApi(MineApi.class)
                .removeBl(id)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext,true) {
                    @Override
                    public void onSuccess(String response, String msg) {
                        toast("移出成功");
                        smartRefresh.autoRefresh();
                    }


                    @Override
                    public void onError(String code, String msg) {

                        // A failed removal only shows the error, and the list stays as it was.
                        showError(code, msg);

                    }


                });

    }

}
