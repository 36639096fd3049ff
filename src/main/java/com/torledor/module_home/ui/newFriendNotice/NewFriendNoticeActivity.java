/*
 * Shows a paged list of friend-request records and group join or invite records fetched from
 * ContactPersonAPi.newFriends, with pull-to-refresh and load-more. The fields pageNum and loadMode
 * are set before each newFriends call and read again in its callbacks to decide whether to replace
 * or append rows and whether to roll the page back. initListener first marks the messages viewed,
 * then wires the toolbar, refresh, row and button listeners; apiRequest loads page 1. Tapping a
 * friend-request row fetches the user's info and opens either the contact page or
 * NewFriendNoticeDetailActivity. The agree and refuse buttons call agreeFriend or approve, and
 * each success reloads page 1.
 */
package com.torledor.module_home.ui.newFriendNotice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.StatusLayout;
import com.library.android.widget.Toolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common.LOAD_MODE;
import com.torledor.common_resources.dto.NewFriendsDto;
import com.torledor.common_resources.dto.UserInfoDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.addFriend.AddFriendActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的好友通知界面
 */
public class NewFriendNoticeActivity extends BaseActivity {


    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.rcy_friend_notice)
    RecyclerView rcyFriendNotice;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;


    /**
     * Page length sent to the server and also the end-of-data test: a page with fewer rows than
     * this ends load-more.
     */
    private int pageSize = 20;
    /**
     * One-based page index: refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more decrements it again.
     */
    private int pageNum = 1;
    private BaseQuickAdapter adapter;
    //0 下拉刷新  1 加载更多
    private int loadMode = LOAD_MODE.REFRESH;

    @Override
    public int bindLayout() {
        return R.layout.home_activity_new_friend_notice;
    }

    @Override
    public void initView() {
        addMultiStatusView(R.id.status_layout);
        // Binds each NewFriendsDto to a row; which views show depends on the record type, on
        // isMyRecord and on the status string.
        adapter = new BaseQuickAdapter<NewFriendsDto, BaseViewHolder>(R.layout.home_item_new_friend_notice, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, NewFriendsDto item) {
                // Type "1" rows load the avatar with the person avatar options; every other type
                // uses the group options.
                if (item.getType().equals("1")) {
                    Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) holder.getView(R.id.img_user));
                } else {
                    Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.GroupRequestOptions()).into((ImageView) holder.getView(R.id.img_user));
                }
                if (item.getType().equals("1")) {//新朋友申请
                    // The refuse button is hidden on every type "1" row, so friend requests can
                    // only be agreed to from the list.
                    holder.setGone(R.id.btn_refuse, true);//加好友类型隐藏拒绝按钮
                    // When isMyRecord is true, the row shows the sponsor's name and offers the
                    // agree button while the status is "1".
                    if (item.isMyRecord()) {
                        holder.setText(R.id.txt_name, item.getSponsorName());

                        // The greeting depends on source: "1" and "2" show the sponsor's name, "3"
                        // shows the card text, and "4" adds the group name before the sponsor's
                        // name.
                        if (item.getSource().equals("1") || item.getSource().equals("2")) {
                            holder.setText(R.id.txt_content, "我是" + item.getSponsorName());
                        } else if (item.getSource().equals("3")) {
                            holder.setText(R.id.txt_content, "对方通过名片添加");
                        } else if (item.getSource().equals("4")) {
                            holder.setText(R.id.txt_content, "我是“" + item.getGroupName() + "”群的 " + item.getSponsorName());
                        }


                        // Status "1" shows agree and hides the label; "2", "3" and "4" hide agree
                        // and show the label with the matching text.
                        switch (item.getStatus()) {
                            case "1":
                                holder.setGone(R.id.btn_agree, false);
                                holder.setGone(R.id.btn_expired, true);
                                break;
                            case "2":
                                holder.setGone(R.id.btn_agree, true);
                                holder.setGone(R.id.btn_expired, false);
                                holder.setText(R.id.btn_expired, "已同意");
                                break;
                            case "3":
                                holder.setGone(R.id.btn_agree, true);
                                holder.setGone(R.id.btn_expired, false);
                                holder.setText(R.id.btn_expired, "已过期");
                                break;
                            case "4":
                                holder.setGone(R.id.btn_agree, true);
                                holder.setGone(R.id.btn_expired, false);
                                holder.setText(R.id.btn_expired, "已拒绝");
                                break;
                        }
                    } else {
                        // Otherwise the row shows item.getName() and puts the status text in the
                        // content line, and it hides both agree and the label, so no action is
                        // offered.
                        holder.setText(R.id.txt_name, item.getName());

                        switch (item.getStatus()) {
                            case "1":
                                holder.setText(R.id.txt_content, "等待对方验证");
                                break;
                            case "2":
                                holder.setText(R.id.txt_content, "对方已同意您的好友申请");
                                break;
                            case "3":
                                holder.setText(R.id.txt_content, "申请已过期");
                                break;
                            case "4":
                                holder.setText(R.id.txt_content, "对方已拒绝您的好友申请");
                                break;
                        }

                        holder.setGone(R.id.btn_agree, true);
                        holder.setGone(R.id.btn_expired, true);
                    }
                } else {//群聊 被邀请或申请
                    // Group rows are titled with the group name; type "3" reads as the sponsor
                    // applying, and type "4" reads as the sponsor inviting the invitee.
                    holder.setText(R.id.txt_name, item.getGroupName());
                    if (item.getType().equals("3")) {
                        holder.setText(R.id.txt_content, item.getSponsorName() + "申请进群");
                    } else if (item.getType().equals("4")) {
                        holder.setText(R.id.txt_content, item.getSponsorName() + "邀请" + item.getInviteesName() + "进群");
                    }

                    // Pending group records ("1") show both agree and refuse; any decided status
                    // hides both and shows the label instead.
                    switch (item.getStatus()) {
                        case "1":
                            holder.setGone(R.id.btn_agree, false);
                            holder.setGone(R.id.btn_refuse, false);
                            holder.setGone(R.id.btn_expired, true);
                            break;
                        case "2":
                            holder.setGone(R.id.btn_agree, true);
                            holder.setGone(R.id.btn_refuse, true);
                            holder.setGone(R.id.btn_expired, false);
                            holder.setText(R.id.btn_expired, "已同意");
                            break;
                        case "3":
                            holder.setGone(R.id.btn_agree, true);
                            holder.setGone(R.id.btn_refuse, true);
                            holder.setGone(R.id.btn_expired, false);
                            holder.setText(R.id.btn_expired, "已过期");
                            break;
                        case "4":
                            holder.setGone(R.id.btn_agree, true);
                            holder.setGone(R.id.btn_refuse, true);
                            holder.setGone(R.id.btn_expired, false);
                            holder.setText(R.id.btn_expired, "已拒绝");
                            break;
                    }

                }
            }
        };
        rcyFriendNotice.setLayoutManager(new LinearLayoutManager(mContext));
        rcyFriendNotice.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        super.initListener();
        // Called once when the listeners are wired up; its response is ignored.
        viewNewFriendMsg();

        //添加好友
        toolbarTitle.setRightListener(v -> {
            // Request code 1002 is one of the two codes that onActivityResult answers with a
            // refresh.
            startActivityForResult(AddFriendActivity.class, 1002);
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1 in REFRESH mode so that onSuccess replaces
                // the list.
                pageNum = 1;
                loadMode = LOAD_MODE.REFRESH;
                newFriends("");
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, if page 2 fails, onError
                // sets pageNum back to 1, so the next load-more asks for page 2 again.
                pageNum += 1;
                loadMode = LOAD_MODE.LOADING;
                newFriends("");
            }
        });

        // Only type "1" rows react to taps; group rows are handled through their buttons.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewFriendsDto item = (NewFriendsDto) adapter.getItem(position);

                if (item.getType().equals("1")) {
                    if (item.isMyRecord()) {
                        // The profile to fetch is the sponsor's when isMyRecord is true, otherwise
                        // the record's userId.
                        getUserInfo(item.getSponsorId(), item);
                    } else {
                        getUserInfo(item.getUserId(), item);
                    }
                }
            }
        });

        // The child ids must be registered so that taps on these buttons reach the child-click
        // listener.
        adapter.addChildClickViewIds(R.id.btn_refuse, R.id.btn_agree);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewFriendsDto item = (NewFriendsDto) adapter.getItem(position);
                int id = view.getId();
                if (id == R.id.btn_refuse) {//拒绝
                    // Refuse sends result "4" through approve; the convert code shows this button
                    // only on non-friend rows.
                    approve(item.getId(), "4");
                } else if (id == R.id.btn_agree) {//同意
                    if (item.getType().equals("1")) {//加好友
                        // Agreeing here sends an empty remark; the detail screen passes the remark
                        // the user typed.
                        agreeFriend(item.getId(), "");
                    } else if (item.getType().equals("4")) {//审批邀请用户进群
                        // Invite approvals (type "4") and join approvals (type "3") both send
                        // result "2".
                        approve(item.getId(), "2");
                    } else if (item.getType().equals("3")) {//审批进群申请
                        approve(item.getId(), "2");
                    }
                }
            }
        });
    }

    @Override
    public void apiRequest() {
        // The first load uses the same page-1 REFRESH setup as pull-to-refresh.
        pageNum = 1;
        loadMode = LOAD_MODE.REFRESH;
        newFriends("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens cause no reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1001 comes back from the detail screen and 1002 from the add-friend screen; autoRefresh
        // fires the refresh listener, which resets pageNum.
        if (requestCode == 1001 || requestCode == 1002) {
            smartRefresh.autoRefresh();
        }
    }

    /**
     * 添加好友申请记录列表
     */
    private void newFriends(String name) {
        // Fetches one page; name is sent as the query and every caller here passes "".
        Http.http.createApi(ContactPersonAPi.class).newFriends(name, pageSize, pageNum)
                .compose(mContext.applySchedulers()).subscribe(new RxObserver<List<NewFriendsDto>>(mContext) {
            @Override
            public void onSuccess(List<NewFriendsDto> listDto, String msg) {
                // In REFRESH mode the list is replaced and the status layout switches to empty or
                // finished; in LOADING mode the rows are appended.
                if (loadMode == LOAD_MODE.REFRESH) {
                    if (listDto.size() <= 0) {
                        statusLayout.showEmpty();
                    } else {
                        statusLayout.showFinished();
                    }
                    adapter.setList(listDto);
                } else {
                    adapter.addData(listDto);
                }

                // For example, 7 rows with a pageSize of 20 mark no more data; a full page of 20
                // re-enables load-more for the next page.
                if (listDto.size() < pageSize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefresh.resetNoMoreData();
                }
            }

            @Override
            public void onError(String code, String msg) {
                // loadMode is passed so showError can treat a refresh failure differently from a
                // load-more failure.
                showError(code, msg, loadMode, statusLayout);
                if (loadMode == LOAD_MODE.LOADING) {
                    pageNum -= 1;
                }
            }

            @Override
            public void hideProgress() {
                super.hideProgress();
                // Stops the refresh or load-more animation once the request ends, whether it
                // succeeded or failed.
                showRefreshHide(smartRefresh);
            }
        });
    }

    /**
     * 添加好友同意
     */
    private void agreeFriend(String recordId, String remark) {
        // Accepts a friend request with an optional remark; on success the list reloads from page
        // 1 so that the row shows its new status.
        Http.http.createApi(ContactPersonAPi.class).agreeFriend(recordId, remark)
                .compose(mContext.applySchedulers()).subscribe(new RxObserver<String>(mContext, true) {
            @Override
            public void onSuccess(String result, String msg) {
                toast("操作成功");
                pageNum = 1;
                loadMode = LOAD_MODE.REFRESH;
                newFriends("");
            }

            @Override
            public void onError(String code, String msg) {
                showError(code, msg);
            }
        });
    }

    /**
     * 审批某个进群申请
     */
    private void approve(String recordId, String result) {
        // Sends the decision code for a record, "2" to agree or "4" to refuse as used by the click
        // handler, then reloads page 1 on success.
        Http.http.createApi(ContactPersonAPi.class).approve(recordId, result)
                .compose(mContext.applySchedulers()).subscribe(new RxObserver<String>(mContext, true) {
            @Override
            public void onSuccess(String result, String msg) {
                toast("操作成功");
                pageNum = 1;
                loadMode = LOAD_MODE.REFRESH;
                newFriends("");
            }

            @Override
            public void onError(String code, String msg) {
                showError(code, msg);
            }
        });
    }

    /**
     * 查看新朋友申请消息
     */
    private void viewNewFriendMsg() {
        // Reports to the server that the new-friend messages were viewed; both callbacks do
        // nothing.
        Http.http.createApi(ContactPersonAPi.class).viewNewFriendMsg().compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String result, String msg) {
                    }

                    @Override
                    public void onError(String code, String msg) {
                    }
                });
    }

    /**
     * 查看好友详情信息
     */
    private void getUserInfo(String userId, NewFriendsDto newFriendsDto) {
        // Fetches the profile and routes the tap based on it.
        Http.http.createApi(ContactPersonAPi.class).getUserInfo(userId).compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(UserInfoDto userInfoDto, String msg) {
                        Bundle bundle = new Bundle();
                        // If isIsAdd is true, the contact page opens with fid. Otherwise the
                        // record fields go to the detail screen under the keys it reads, with
                        // request code 1001.
                        if (userInfoDto.isIsAdd()) {
                            bundle.putString("id", userInfoDto.getFid());
                            startActivity(bundle, ContactPersonInfoActivity.class);
                        } else {
                            bundle.putString("recordId", newFriendsDto.getId());
                            bundle.putString("userId", userId);
                            bundle.putString("status", newFriendsDto.getStatus());
                            bundle.putString("source", newFriendsDto.getSource());
                            bundle.putBoolean("isMyRecord", newFriendsDto.isMyRecord());
                            startActivityForResult(bundle, NewFriendNoticeDetailActivity.class, 1001);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

}
