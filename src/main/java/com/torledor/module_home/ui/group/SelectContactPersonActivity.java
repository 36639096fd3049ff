/*
 * Lets the user pick friends from a searchable, letter-indexed list and then creates a group chat
 * with them. The group name and invite flag come from the launching bundle. The first load, each
 * submitted search and each cleared search call myFriends, which rebuilds contactPersonList in
 * place. Selections live in selectContactPersonList, so myFriends re-marks matching ids and picks
 * survive across searches. Tapping a row toggles it in both lists. The toolbar's right button
 * sends the selected ids to addGroup, which on success caches the group in RongIM, opens its
 * conversation and closes this screen. initListener uses contactPersonAdapter, so initView must
 * run before it.
 */
package com.torledor.module_home.ui.group;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.AddGroupDto;
import com.torledor.common_resources.dto.MyFriendsDto;
import com.torledor.common_resources.dto.SelectContactPersonDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.SelectContactPersonAdapter;
import com.torledor.module_home.adapter.SelectContactTitleItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class SelectContactPersonActivity extends BaseActivity {

    @BindView(R2.id.search_view)
    SearchView searchView;
    @BindView(R2.id.rcy_contact_person)
    RecyclerView rcyContactPerson;
    @BindView(R2.id.sideBar)
    WaveSideBar sideBar;
    @BindView(R2.id.rcy_select_user)
    RecyclerView rcySelectUser;
    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;

    /**
     * Row-click and section lookups go through this adapter, which is built over the same
     * contactPersonList instance.
     */
    private SelectContactPersonAdapter contactPersonAdapter;
    private BaseQuickAdapter selectUserAdapter;
    /**
     * Receives the same contactPersonList object as the adapter; myFriends clears and refills that
     * object rather than replacing it, so both keep seeing the current rows.
     */
    private SelectContactTitleItemDecoration mDecoration;
    /**
     * Contacts chosen so far; it backs the horizontal strip and supplies the ids for addGroup, and
     * it is never cleared by a search.
     */
    private List<SelectContactPersonDto> selectContactPersonList = new ArrayList<>();
    /**
     * Rows of the latest friend search, rebuilt on every successful myFriends response.
     */
    private List<SelectContactPersonDto> contactPersonList = new ArrayList<>();

    /**
     * Last submitted query; it is empty on first load and after the search text is cleared.
     */
    private String keyword = "";
    /**
     * Both values default to an empty string when the bundle lacks the key, and are passed
     * unchanged to addGroup.
     */
    private String groupName = "";
    private String isInvite = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_select_contact_person;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        groupName = bundle.getString("groupName", "");
        isInvite = bundle.getString("isInvite", "");
    }

    @Override
    public void initView() {
        initSearchView();

        //好友列表
        contactPersonAdapter = new SelectContactPersonAdapter(mContext, contactPersonList);
        rcyContactPerson.setLayoutManager(new LinearLayoutManager(mContext));
        rcyContactPerson.setAdapter(contactPersonAdapter);
        // The title decoration reads the same list the adapter shows.
        mDecoration = new SelectContactTitleItemDecoration(mContext, contactPersonList);
        rcyContactPerson.addItemDecoration(mDecoration);

        //已选择用户
        selectUserAdapter = new BaseQuickAdapter<SelectContactPersonDto, BaseViewHolder>(R.layout.home_item_select_user, selectContactPersonList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SelectContactPersonDto model) {
                // Each chip in the selected strip shows the contact's avatar with the shared
                // avatar options, plus the name.
                Glide.with(mContext)
                        .load(model.getAvatar())
                        .apply(GlideUtils.avatarRequestOptions())
                        .into((ImageView) holder.getView(R.id.img_user));
                holder.setText(R.id.txt_name, model.getName());
            }
        };
        // A horizontal manager makes the selected contacts scroll sideways as a single row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcySelectUser.setLayoutManager(manager);
        rcySelectUser.setAdapter(selectUserAdapter);
    }

    /**
     * Restyles the SearchView's internal text field, plate and close button, which it finds
     * through appcompat's own view ids.
     */
    private void initSearchView() {
        //修改字体大小
        TextView txt_search = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        //去掉下划线
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);

        //修改叉叉
        ImageView searchCloseBtn = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        // The custom handler is attached only when the close button is clickable; otherwise
        // SearchView's default close behaviour stays.
        if (searchCloseBtn.isClickable()) {
            //自定义点击事件
            searchCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Emptying the text reaches onQueryTextChange with an empty string, which
                    // reloads the unfiltered list.
                    txt_search.setText("");
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //确定选择
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("contactPersonList===" + JSON.toJSONString(contactPersonList));
                // Ids are joined with a trailing comma, e.g. selected ids 12 and 34 give "12,34,";
                // no selection leaves the string empty and stops with a toast.
                String users = "";
                for (SelectContactPersonDto itemDto : selectContactPersonList) {
                    users += itemDto.getId() + ",";
                }
                if (TextUtils.isEmpty(users)) {
                    toast("请选择联系人");
                    return;
                }
                // The last argument, picGroup, is always sent empty from here.
                addGroup(groupName, isInvite, users, "");
            }
        });

        //好友Item点击事件
        contactPersonAdapter.setOnItemClickListener(new SelectContactPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectContactPersonDto model) {
                // Matching is by id, so getId must not be null on any row or clicked model.
                // Deselecting removes every selected entry with that id, while selecting appends
                // the clicked model.
                for (SelectContactPersonDto item : contactPersonList) {
                    if (item.getId().equals(model.getId())) {
                        if (item.isSelect()) {
                            item.setSelect(false);
                            //遍历已选列表是否有重复Id
                            boolean isSameId = false;
                            for (SelectContactPersonDto selectItem : selectContactPersonList) {
                                if (selectItem.getId().equals(model.getId())) {
                                    isSameId = true;
                                }
                            }
                            //有重复Id移从已选列表移除
                            if (isSameId) {
                                // An explicit iterator is used because removing inside a for-each
                                // loop would throw ConcurrentModificationException.
                                Iterator<SelectContactPersonDto> iterator = selectContactPersonList.iterator();
                                while (iterator.hasNext()) {
                                    SelectContactPersonDto singleItem = iterator.next();
                                    if (singleItem.getId().equals(model.getId())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } else {
                            item.setSelect(true);
                            selectContactPersonList.add(model);
                        }
                    }
                }
                // Both adapters are refreshed, because the row's check state and the contents of
                // the strip change together.
                contactPersonAdapter.notifyDataSetChanged();
                selectUserAdapter.notifyDataSetChanged();
            }
        });

        //索引点击事件
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The first character of the sidebar letter is looked up; -1 means no section
                // starts with it, so the list does not scroll.
                int position = contactPersonAdapter.getPositionForSection(index.charAt(0));
                if (position != -1) {
                    // 将选中的位置转发给布局管理器
                    rcyContactPerson.scrollToPosition(position);
                }
            }
        });

        //搜索框点击事件
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String search) {
                keyword = search;
                myFriends(keyword);
                //清空焦点
                searchView.clearFocus();
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied query triggers a request; typing text does not search until it
                // is submitted.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    myFriends(keyword);
                    //清空焦点
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    public void apiRequest() {
        // The first load uses the current keyword, which is empty at this point.
        myFriends(keyword);
    }

    //获取好友
    private void myFriends(String keyword) {
        Http.http.createApi(ContactPersonAPi.class)
                .myFriends(keyword)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<MyFriendsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<MyFriendsDto> model, String message) {
                        // Clearing in place keeps the adapter and decoration bound to this same
                        // list object.
                        contactPersonList.clear();
                        // The response is grouped by index letter, and each friend in a group
                        // becomes one row tagged with that letter; a group "A" holding two friends
                        // yields two rows whose letters are "A".
                        for (MyFriendsDto item : model) {
                            for (MyFriendsDto.MyFriendsBean myfriendsBean : item.getMyFriends()) {
                                SelectContactPersonDto bean = new SelectContactPersonDto();
                                bean.setLetters(item.getIndex());
                                bean.setId(myfriendsBean.getId());
                                bean.setName(myfriendsBean.getName());
                                bean.setAvatar(myfriendsBean.getAvatar());
                                bean.setGroupMember(myfriendsBean.isIsGroupMember());
                                contactPersonList.add(bean);
                            }
                        }

                        // The rows above are new objects, so only those whose id is already in
                        // selectContactPersonList get marked as selected again.
                        for (SelectContactPersonDto selectItem : contactPersonList) {
                            for (SelectContactPersonDto item : selectContactPersonList) {
                                if (selectItem.getId().equals(item.getId())) {
                                    selectItem.setSelect(true);
                                }
                            }
                        }

                        contactPersonAdapter.updateList(contactPersonList);

                        // The cleared list is still pushed to the adapter before the toast, so an
                        // empty result shows no rows.
                        if (model.size() <= 0) {
                            toast("未搜索到相关内容");
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }

    //创建群聊
    private void addGroup(String groupName, String isInvite, String picUser, String picGroup) {
        Http.http.createApi(ContactPersonAPi.class)
                .addGroup(groupName, isInvite, picUser, picGroup)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<AddGroupDto>(mContext, true) {
                    @Override
                    public void onSuccess(AddGroupDto model, String message) {
                        toast("新建群组成功");
                        // A missing avatar gives a null Uri; otherwise the avatar string is parsed
                        // into one.
                        Group groupInfo = new Group(model.getId(), model.getName(), model.getAvatar() == null ? null : Uri.parse(model.getAvatar()));
                        // Puts the new group into RongIM's group info cache, so the conversation
                        // opened next has its name and avatar available.
                        RongIM.getInstance().refreshGroupInfoCache(groupInfo);

                        Conversation.ConversationType type = Conversation.ConversationType.GROUP;
                        String targetId = model.getId();
                        String title = model.getName();
                        Bundle bundle = new Bundle();
                        // The title extra is added only when the server returned a non-empty name.
                        if (!TextUtils.isEmpty(title)) {
                            bundle.putString("title", title);
                        }
                        RouteUtils.routeToConversationActivity(mContext, type, targetId, bundle);
                        // Runs after routing, so this screen is closed once the group conversation
                        // has been opened.
                        finishResult();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }
}
