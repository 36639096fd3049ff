/*
 * Searches message history for a submitted keyword and lists the matching private and group
 * conversations, each of which opens its conversation when tapped. initView builds the adapter and
 * styles the search box; initListener wires the query listener and item clicks on that adapter, so
 * it must run after initView. Submitting stores the keyword and calls searchConversation, whose
 * asynchronous result replaces the list only if the box still holds that keyword. Clearing the box
 * resets keyword and empties the list. The row renderer reads keyword to highlight matches.
 */
package com.torledor.module_home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.im.CharacterParser;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchConversationActivity extends BaseActivity {
    @BindView(R2.id.search_view)
    SearchView searchView;
    @BindView(R2.id.rcy_result)
    RecyclerView rcyResult;

    private BaseQuickAdapter adapter;
    /**
     * Holds the last submitted query, or an empty string after the box is cleared; both the row
     * highlighting and the stale-result check in searchConversation read it.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_search_conversation;
    }

    @Override
    public void apiRequest() {

    }

    @Override
    public void initView() {
        initSearchView();
        // Rows start empty and are filled only by setList calls from the search callback or the
        // clear handler.
        adapter = new BaseQuickAdapter<SearchConversationResult, BaseViewHolder>(R.layout.home_serach_conversation_item,new ArrayList<SearchConversationResult>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SearchConversationResult item) {
                // Name and portrait come from the IM kit's cached user or group info; if none is
                // cached for the target id, those views are left as they are.
                if (item.getConversation().getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    if (RongUserInfoManager.getInstance().getUserInfo(item.getConversation().getTargetId()) != null) {
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getConversation().getTargetId());
                        Glide.with(mContext).load(userInfo.getPortraitUri()).into((ImageView) holder.getView(R.id.iv_portrait));
                        holder.setText(R.id.tv_name, userInfo.getName());
                    }
                } else if (item.getConversation().getConversationType().equals(Conversation.ConversationType.GROUP)) {
                    if (RongUserInfoManager.getInstance().getGroupInfo(item.getConversation().getTargetId()) != null) {
                        Group group = RongUserInfoManager.getInstance().getGroupInfo(item.getConversation().getTargetId());
                        Glide.with(mContext).load(group.getPortraitUri()).into((ImageView) holder.getView(R.id.iv_portrait));
                        holder.setText(R.id.tv_name, group.getName());
                    }
                }
                // With more than one matching message, the row shows the count: for example, 3
                // gives "3条相关记录". Otherwise it shows the conversation's latest message, with
                // keyword colored by CharacterParser.
                if (item.getMatchCount()>1){
                    holder.setText(R.id.tv_detail,String.format("%d条相关记录",item.getMatchCount()));
                }else {
                    holder.setText(R.id.tv_detail, CharacterParser.getColoredChattingRecord(keyword, item.getConversation().getLatestMessage(), mContext));
                }
            }
        };
        rcyResult.setLayoutManager(new LinearLayoutManager(mContext));
        rcyResult.setAdapter(adapter);
    }

    private void initSearchView() {
        // Reaches the inner views of the AppCompat SearchView by their ids to set the text size
        // and colors and to remove the plate backgrounds.
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        // 设置输入框文字大小
        txt_search.setTextSize(14);
        // 设置输入框文字颜色
        txt_search.setTextColor(Color.parseColor("#333333"));
        // 设置输入框提示文字样式
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        // 修改搜索板背景
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackground(null);
        View searchPlate2 = searchView.findViewById(R.id.submit_area);
        searchPlate2.setBackground(null);
        // 根据id获取删除按钮
        ImageView mCloseButton = searchView.findViewById(R.id.search_close_btn);
        // The close button gets its own listener that empties the text and drops focus; emptying
        // the text this way also reaches onQueryTextChange, which resets the list.
        if (mCloseButton.isClickable()) {
            mCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txt_search.setText("");//清除文本
                    searchView.clearFocus();//清除焦点，同时软件盘也会关闭
                }
            });
        }
        // Focus is requested at start so the input is ready for typing.
        searchView.setFocusable(true);
        searchView.requestFocusFromTouch();
    }

    @Override
    public void initListener() {
        super.initListener();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The keyword is stored before the search starts so the callback can compare its
                // own query against it.
                keyword = query;
                searchConversation(keyword);
                //隐藏键盘
                searchView.clearFocus();
                // Returning false leaves the default SearchView handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an empty box acts here; typing does not search. Because keyword becomes "",
                // a late result for an earlier query such as "abc" fails the equality check in
                // searchConversation and is dropped.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    adapter.setList(new ArrayList());
                    searchView.clearFocus();
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped item's type picks the route: a private chat opens with the user id
                // and a group chat with the group id, each titled by its name when that name is
                // non-empty. With no cached info, the tap does nothing.
                SearchConversationResult searchConversationResult = (SearchConversationResult) adapter.getItem(position);
                if (searchConversationResult.getConversation().getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    if (RongUserInfoManager.getInstance().getUserInfo(searchConversationResult.getConversation().getTargetId()) != null) {
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(searchConversationResult.getConversation().getTargetId());
                        String userId = userInfo.getUserId();
                        String name = userInfo.getName();
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(name)) {
                            bundle.putString("title", name);
                        }
                        RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.PRIVATE, userId, bundle);
                    }
                } else if (searchConversationResult.getConversation().getConversationType().equals(Conversation.ConversationType.GROUP)) {
                    if (RongUserInfoManager.getInstance().getGroupInfo(searchConversationResult.getConversation().getTargetId()) != null) {
                        Group group = RongUserInfoManager.getInstance().getGroupInfo(searchConversationResult.getConversation().getTargetId());
                        String groupId = group.getId();
                        String name = group.getName();
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(name)) {
                            bundle.putString("title", name);
                        }
                        RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.GROUP, groupId, bundle);
                    }
                }
            }
        });
    }

    private void searchConversation(String keyword) {
        // Searches private and group conversations, limited to the text and image-text message
        // type names, and delivers the results to the callback.
        RongIMClient.getInstance().searchConversations(keyword, new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP},
                new String[]{"RC:TxtMsg", "RC:ImgTextMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                    @Override
                    public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                        // A result for a query that is no longer in the box is dropped.
                        if (!keyword.equals(SearchConversationActivity.this.keyword)) {
                            return;
                        }
                        // setList replaces the rows rather than appending, so each accepted result
                        // is shown on its own.
                        adapter.setList(searchConversationResults);
                        Log.i(TAG, "searchConversations : " + JSON.toJSONString(searchConversationResults));
                        // An empty result still clears the list and shows a toast.
                        if (searchConversationResults.size() <= 0) {
                            toast("未搜索到相关内容");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Errors are only logged; the list keeps whatever it showed before.
                        Log.i(TAG, "searchConversations errorCode: " + errorCode);
                    }
                });
    }
}
