/*
 * Shows the user's group chats as a paged, searchable list and opens the group conversation on
 * tap. Every load goes through myGroup, which reads the shared pageNum, pageSize and loadMode
 * fields. REFRESH replaces the list and sets the empty or finished state, while LOADING appends a
 * page. Pull-to-refresh, search, returning from group creation with an OK result and every
 * GroupOprationEvent all lead to a refresh. Scrolling to the bottom requests the next page. The
 * activity is registered with EventBus from onCreate until onDestroy.
 */
package com.torledor.module_home.ui.group;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.torledor.common_resources.dto.MyGroupDto;
import com.torledor.common_resources.eventDto.GroupOprationEvent;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.im.IMManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupActivity extends BaseActivity {

    @BindView(R2.id.search_view)
    SearchView searchView;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.rcy_group)
    RecyclerView rcyGroup;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;

    private BaseQuickAdapter adapter;
    /**
     * Page size sent to the server. It is also used to detect the last page.
     */
    private int pageSize = 20;
    /**
     * One-based page index. It is reset to 1 on refresh, increased on load-more, and decreased
     * again if that load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Tells myGroup whether results replace or extend the list and how errors are shown. It is set
     * just before each request.
     */
    private int loadMode = LOAD_MODE.REFRESH;
    private String keyword = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_my_group;
    }

    @Override
    public void initView() {
        initSearchView();

        addMultiStatusView(R.id.status_layout);

        adapter = new BaseQuickAdapter<MyGroupDto, BaseViewHolder>(R.layout.home_item_my_group, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, MyGroupDto item) {
                Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.GroupRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_name, item.getName());
                // The txt_lord label is hidden for groups whose isCreator is false.
                helper.setGone(R.id.txt_lord, !item.isCreator());
            }
        };
        rcyGroup.setLayoutManager(new LinearLayoutManager(mContext));
        rcyGroup.setAdapter(adapter);
    }


    private void initSearchView() {
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);//去掉搜索框的下划线
        searchView.findViewById(R.id.submit_area).setBackground(null);//去掉搜索框的下划线
        // Clearing the text fires onQueryTextChange with an empty string, which resets keyword and
        // triggers a refresh.
        ImageView searchCloseBtn = searchView.findViewById(R.id.search_close_btn);
        // 可以获取到这个按钮实例之后，就可以按需求更改它默认的点击事件了
        if (searchCloseBtn.isClickable()) {
            searchCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Before the chat opens, a Group built from the row is pushed into RongIM's group
                // info cache. A null avatar stays null instead of being parsed into a Uri.
                MyGroupDto myGroupDto = (MyGroupDto) adapter.getItem(position);
                Group group = new Group(myGroupDto.getId(), myGroupDto.getName(), myGroupDto.getAvatar() == null ? null : Uri.parse(myGroupDto.getAvatar()));
                //刷新群组缓存
                RongIM.getInstance().refreshGroupInfoCache(group);
                //打开会话
                Conversation.ConversationType type = Conversation.ConversationType.GROUP;
                String targetId = myGroupDto.getId();
                String title = myGroupDto.getName();
                Bundle bundle = new Bundle();
                // The title extra is added only for a non-empty name.
                if (!TextUtils.isEmpty(title)) {
                    bundle.putString("title", title);
                }
                RouteUtils.routeToConversationActivity(mContext, type, targetId, bundle);
            }
        });


        //下拉刷新的数据加载
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page one, so setList replaces every page loaded so
                // far.
                pageNum = 1;
                loadMode = LOAD_MODE.REFRESH;
                myGroup(keyword);
            }
        });

        //上拉加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is increased before the request. onError rolls it back, so a
                // retry asks for the same page.
                pageNum++;
                loadMode = LOAD_MODE.LOADING;
                myGroup(keyword);
            }
        });

        //搜索框
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting stores the keyword, and autoRefresh runs the refresh listener, which
                // reloads page one with that keyword.
                keyword = s;
                smartRefresh.autoRefresh();
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only an emptied field reloads; other typing waits for submit.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    smartRefresh.autoRefresh();
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    public void apiRequest() {
        // The initial load requests page one in replace mode with the current keyword, which is
        // empty at start.
        pageNum = 1;
        loadMode = LOAD_MODE.REFRESH;
        myGroup(keyword);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, so a cancelled group creation leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            //来自创建群聊成功的回调
            case 1001:
                // 1001 matches the request code passed when onClick opens CreateGroupActivity.
                smartRefresh.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R2.id.btn_add)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {
            startActivityForResult(CreateGroupActivity.class, 1001);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GroupOprationEvent event) {
        // Any GroupOprationEvent refreshes the list, whatever it contains. MAIN delivery lets this
        // touch the views directly.
        smartRefresh.autoRefresh();
    }

    /**
     * 我的群聊列表
     *
     * @param keyword 关键字
     */
    private void myGroup(String keyword) {
        Http.http.createApi(ContactPersonAPi.class)
                .myGroup(keyword, pageSize, pageNum)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<MyGroupDto>>(mContext) {
                    @Override
                    public void onSuccess(List<MyGroupDto> groupList, String msg) {
                        // Each returned group's name and avatar go into the IM group cache before
                        // display, on both refresh and load-more.
                        for (MyGroupDto myGroupDto : groupList
                        ) {
                            IMManager.getInstance().updateGroupInfoCache(myGroupDto.getId(), myGroupDto.getName(), myGroupDto.getAvatar() == null ? null : Uri.parse(myGroupDto.getAvatar()));
                        }
                        if (loadMode == LOAD_MODE.REFRESH) {
                            // The empty state is shown only when the first page comes back empty;
                            // an empty later page simply appends nothing.
                            if (groupList.size() <= 0) {
                                statusLayout.showEmpty();
                            } else {
                                statusLayout.showFinished();
                            }
                            adapter.setList(groupList);
                        } else {
                            adapter.addData(groupList);
                        }
                        // A page shorter than pageSize marks the end. With pageSize 20, a 20-row
                        // page keeps load-more active, while a 13-row page shows the no-more-data
                        // footer. resetNoMoreData re-enables load-more after a refresh that had
                        // ended it.
                        if (groupList.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg, loadMode, statusLayout);
                        // Only load-more undoes its page increase, because a refresh is already at
                        // page 1.
                        if (loadMode == LOAD_MODE.LOADING) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        // Hiding the observer's progress also finishes the pull-to-refresh header
                        // or the load-more footer.
                        showRefreshHide(smartRefresh);
                    }
                });
    }
}
