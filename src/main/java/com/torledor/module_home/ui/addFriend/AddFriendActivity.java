/*
 * Searches users by keyword and shows the results in a paged list, from which the current user can
 * open a contact's details or send a friend request. Submitting a query stores it in keyword and
 * triggers a refresh. The refresh, load-more and status-layout retry callbacks all call searchUser
 * with that stored keyword, pageNum and loadMode. searchUser either replaces or appends the list
 * depending on loadMode, and compares the result size with pageSize to decide whether more pages
 * can be loaded. Clearing the query empties the list without a request.
 */
package com.torledor.module_home.ui.addFriend;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.torledor.common_resources.dto.SearchUserDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.ui.ContactPersonInfoActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Description：添加好友 <br>
 */
public class AddFriendActivity extends BaseActivity {

    @BindView(R2.id.search_view)
    SearchView searchView;
    @BindView(R2.id.rcy_friend)
    RecyclerView rcyFriend;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;

    /**
     * Adapter for SearchUserDto rows; created in initView and used by initListener, so initView
     * must run first or the listener setup fails on a null adapter.
     */
    private BaseQuickAdapter friendAdapter;

    /**
     * Page length sent with every request and compared against each result to detect the last
     * page.
     */
    private int pageSize = 20;
    /**
     * 1-based page index: refresh resets it to 1, load-more increments it before the request, and
     * a failed load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Set by the refresh and load-more listeners just before searchUser; the response handlers
     * read it to choose between replacing and appending, so it must describe the request in
     * flight.
     */
    private int loadMode = LOAD_MODE.REFRESH;
    /**
     * Last submitted query, reused by refresh, load-more and the status-layout retry; empty until
     * the first submit and again after the box is cleared.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_add_friend;
    }

    @Override
    public void initView() {
        initSearchView();
        addMultiStatusView(R.id.status_layout);

        // Each row shows the user's avatar, loaded with the shared avatar request options, and the
        // nickname; the list starts empty until a search returns.
        friendAdapter = new BaseQuickAdapter<SearchUserDto, BaseViewHolder>(R.layout.home_item_add_friend, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchUserDto itemData) {
                Glide.with(mContext).load(itemData.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_name, itemData.getNickname());
            }
        };
        rcyFriend.setLayoutManager(new LinearLayoutManager(mContext));
        rcyFriend.setAdapter(friendAdapter);

        // Starts in the finished state, so the empty list shows instead of a loading or empty
        // message before any search.
        statusLayout.showFinished();
    }

    /**
     * Restyles the search widget's inner text field and removes the backgrounds of its plate and
     * submit area.
     */
    private void initSearchView() {
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // The close button only gets this listener when it is clickable. Setting the text to empty
        // makes the search view report an empty query to onQueryTextChange, which resets keyword
        // and the list.
        if (closeButton.isClickable()) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        friendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Already-added users open the contact details keyed by the friend record id
                // (fid). Others open AddFriendInfoActivity with the user id and source "2", which
                // is also that screen's default source.
                SearchUserDto itemData = (SearchUserDto) adapter.getItem(position);
                Bundle bundle = new Bundle();
                if (itemData.isIsAdd()) {
                    //已添加
                    bundle.putString("id", itemData.getFid());
                    startActivity(bundle, ContactPersonInfoActivity.class);
                } else {
                    bundle.putString("userId", itemData.getId());
                    bundle.putString("source", "2");
                    startActivity(bundle, AddFriendInfoActivity.class);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.e("点击搜索");
                keyword = query;
                // autoRefresh drives the refresh listener, which resets pageNum to 1 and loadMode
                // to REFRESH before searching, so a new query starts from the first page.
                smartRefresh.autoRefresh();
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query acts here: keyword is reset and the list is cleared
                // locally without a request, while other typed text waits for a submit.
                if (TextUtils.isEmpty(newText)) {
                    Timber.e("清空内容");
                    keyword = "";
                    statusLayout.showFinished();
                    friendAdapter.setList(new ArrayList<>());
                    searchView.clearFocus();
                }
                return false;
            }
        });

        // Retry from the status layout repeats the search with the current keyword, pageNum and
        // loadMode unchanged.
        statusLayout.setLoadingListener(new StatusLayout.LoadingListener() {
            @Override
            public void onLoadingListener(View view) {
                searchUser(keyword);
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadMode = LOAD_MODE.REFRESH;
                searchUser(keyword);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; if the request fails, onError steps it back so
                // the same page is requested next time. For example, if page 2 fails, pageNum
                // returns to 1 and the next load-more asks for page 2 again.
                pageNum++;
                loadMode = LOAD_MODE.LOADING;
                searchUser(keyword);
            }
        });
    }

    @Override
    public void apiRequest() {

    }

    @Override
    public void onBackPressed() {
        finishResult();
    }

    /**
     * The keyword parameter shadows the field; every caller passes the field itself.
     */
    private void searchUser(String keyword) {
        Http.http.createApi(ContactPersonAPi.class).searchUser(keyword, pageSize, pageNum)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<SearchUserDto>>(mContext) {

                    @Override
                    public void onSuccess(List<SearchUserDto> result, String msg) {
                        // A refresh replaces the list and shows the empty message when no user
                        // matches; a load-more only appends.
                        if (loadMode == LOAD_MODE.REFRESH) {
                            if (result.size() <= 0) {
                                statusLayout.showEmpty();
                                statusLayout.setMessage("未搜索到相关内容");
                            } else {
                                statusLayout.showFinished();
                            }
                            friendAdapter.setList(result);
                        } else {
                            friendAdapter.addData(result);
                        }

                        // A short page marks the last page. With pageSize 20, a refresh returning
                        // 20 keeps load-more open, and a following page of 7 is appended and ends
                        // loading with no more data. When the total is an exact multiple of 20,
                        // one more empty request is needed to reach that state.
                        if (result.size() < pageSize) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.resetNoMoreData();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        showError(errorCode, message, loadMode, statusLayout);
                        if (loadMode == LOAD_MODE.LOADING) {
                            pageNum--;
                        }
                    }

                    // Stops the refresh or load-more animation when the observer hides its
                    // progress.
                    @Override
                    public void hideProgress() {
                        super.hideProgress();
                        showRefreshHide(smartRefresh);
                    }
                });
    }
}
