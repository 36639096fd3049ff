/*
 * Lets the user pick friends to invite into a group chat and sends the choices to the server.
 * selectFrInGr loads the friends as lettered sections and flattens them into contactPersonList.
 * Taps move entries into or out of selectContactPersonList, and the side bar and search box scroll
 * or reload the list. The toolbar's right button joins the selected ids into one comma-separated
 * string for inviteToGroup, which closes the screen on success. The selection list is never
 * cleared by a reload, so friends picked before a search are marked again afterwards.
 */
package com.torledor.module_home.ui.group;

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
import com.torledor.common_resources.dto.FrInGrPersonDto;
import com.torledor.common_resources.dto.SelectFrInGrFriendsDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.SelectFrInGrPersonAdapter;
import com.torledor.module_home.adapter.SelectFrInGrTitleItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class InviteFriendsActivity extends BaseActivity {

    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.search_view)
    SearchView searchView;
    @BindView(R2.id.rcy_contact_person)
    RecyclerView rcyContactPerson;
    @BindView(R2.id.sideBar)
    WaveSideBar sideBar;
    @BindView(R2.id.rcy_select_user)
    RecyclerView rcySelectUser;

    /**
     * Adapter for the full friend list. It and mDecoration are built on the same contactPersonList
     * object, which selectFrInGr refills in place instead of replacing.
     */
    private SelectFrInGrPersonAdapter contactPersonAdapter;
    /**
     * Horizontal strip of the chosen friends. It is backed directly by selectContactPersonList, so
     * a notifyDataSetChanged after that list changes is enough to update it.
     */
    private BaseQuickAdapter selectUserAdapter;
    private SelectFrInGrTitleItemDecoration mDecoration;
    //已选择的联系人
    private List<FrInGrPersonDto> selectContactPersonList = new ArrayList<>();
    //联系人列表
    private List<FrInGrPersonDto> contactPersonList = new ArrayList<>();
    //搜索关键词
    private String keyword = "";
    //群组ID
    private String groupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_invite_friends;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Falls back to an empty string when the caller passed no id. The value goes unchanged to
        // both server calls.
        groupId = bundle.getString("groupId", "");
    }

    @Override
    public void initView() {

        initSearchView();

        //联系人列表适配器
        contactPersonAdapter = new SelectFrInGrPersonAdapter(mContext, contactPersonList);
        rcyContactPerson.setLayoutManager(new LinearLayoutManager(mContext));
        rcyContactPerson.setAdapter(contactPersonAdapter);

        // The decoration gets the same list object as the adapter, so its section data follows
        // each in-place refill.
        mDecoration = new SelectFrInGrTitleItemDecoration(mContext, contactPersonList);
        rcyContactPerson.addItemDecoration(mDecoration);

        //已选择的联系人列表适配器
        selectUserAdapter = new BaseQuickAdapter<FrInGrPersonDto, BaseViewHolder>(R.layout.home_item_select_user, selectContactPersonList) {
            @Override
            protected void convert(BaseViewHolder helper, FrInGrPersonDto item) {
                // Each chosen friend shows an avatar, loaded with the shared avatar request
                // options, and a name.
                Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_name, item.getName());
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the chosen friends out in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcySelectUser.setLayoutManager(manager);
        rcySelectUser.setAdapter(selectUserAdapter);
    }

    private void initSearchView() {
        // Reaches into the SearchView's internal children by their androidx ids to set text size
        // and colours and to strip the plate and submit-area backgrounds. A null result from any
        // of these lookups would throw here.
        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);

        ImageView searchCloseBtn = searchView.findViewById(R.id.search_close_btn);
        // The replacement listener is installed only if the close button is clickable. Clearing
        // the text fires onQueryTextChange with an empty string, which reloads the unfiltered
        // list; then focus is dropped.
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
        /**
         * 头部右侧按钮的点击事件
         */
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认，邀请好友操作
                Timber.e("selectContactPersonList===" + JSON.toJSONString(selectContactPersonList));
                // Builds "id1,id2,...," from the current selection. For example, ids 7 and 9 give
                // "7,9,".
                String memberIds = "";
                for (FrInGrPersonDto item : selectContactPersonList
                ) {
                    memberIds += item.getId() + ",";
                }
                // An empty selection leaves the string empty, so the user gets a toast and no
                // request is sent.
                if (TextUtils.isEmpty(memberIds)) {
                    toast("请选择联系人");
                    return;
                }
                // Drops the trailing comma: "7,9," becomes "7,9".
                memberIds = memberIds.substring(0, memberIds.length() - 1);
                inviteToGroup(groupId, memberIds);
            }
        });


        /**
         * 联系人列表的点击事件
         */
        contactPersonAdapter.setOnItemClickListener(new SelectFrInGrPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, FrInGrPersonDto item) {
                // Scans the whole list for rows whose id matches the tapped item and flips their
                // select flag. Deselecting removes every selected entry with that id. Selecting
                // appends the tapped item itself, not the matching list row.
                for (FrInGrPersonDto personDto : contactPersonList
                ) {
                    if (personDto.getId().equals(item.getId())) {
                        //选中
                        if (personDto.isSelect()) {
                            personDto.setSelect(false);
                            // Removal goes through the Iterator because removing from the list
                            // inside a for-each loop would throw ConcurrentModificationException.
                            Iterator<FrInGrPersonDto> iterator = selectContactPersonList.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getId().equals(item.getId())) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            personDto.setSelect(true);
                            selectContactPersonList.add(item);
                        }
                    }
                }
                // Both adapters are refreshed in full: the main list for its check marks and the
                // strip for the added or removed friend.
                contactPersonAdapter.notifyDataSetChanged();
                selectUserAdapter.notifyDataSetChanged();
            }
        });

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String item) {
                // Only the first character of the side-bar label is used to look up the section.
                char index = item.charAt(0);
                int position = contactPersonAdapter.getPositionForSection(index);
                // -1 means no contact falls under that letter, so the list stays where it is.
                if (position == -1) {
                    return;
                }
                // 滚动到该字母对应的位置
                rcyContactPerson.scrollToPosition(position);
            }
        });

        /**
         * 搜索框
         */
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting reloads from the server with the typed text. Friends already chosen
                // remain in the selection and are marked again in the new list.
                keyword = s;
                selectFrInGr(groupId, keyword);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only an emptied field triggers a request; any other typing waits for submit.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    selectFrInGr(groupId, keyword);
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    @Override
    public void apiRequest() {
        // The first load uses the group id from the intent and the initial empty keyword.
        selectFrInGr(groupId, keyword);
    }

    /**
     * 查询邀请好友列表
     *
     * @param groupId
     * @param keyword
     */
    private void selectFrInGr(String groupId, String keyword) {
        Http.http.createApi(ContactPersonAPi.class)
                .selectFrInGr(groupId, keyword)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<SelectFrInGrFriendsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<SelectFrInGrFriendsDto> selectFrInGrFriendsList, String msg) {
                        // Rebuilds the list from scratch. Each server section carries an index
                        // letter and its friends, and every friend becomes one flat row tagged
                        // with that letter. For example, section "A" with two friends yields two
                        // rows whose letters are "A". Group membership is copied onto each row.
                        contactPersonList.clear();
                        for (SelectFrInGrFriendsDto frInGrFriendsDto : selectFrInGrFriendsList
                        ) {
                            for (SelectFrInGrFriendsDto.MyFriendsBean myFriendsBean : frInGrFriendsDto.getMyFriends()
                            ) {
                                FrInGrPersonDto personDto = new FrInGrPersonDto();
                                personDto.setLetters(frInGrFriendsDto.getIndex());
                                personDto.setId(myFriendsBean.getId());
                                personDto.setName(myFriendsBean.getName());
                                personDto.setAvatar(myFriendsBean.getAvatar());
                                personDto.setGroupMember(myFriendsBean.isIsGroupMember());
                                contactPersonList.add(personDto);
                            }
                        }

                        // Sets the select flag on every rebuilt row whose id is in
                        // selectContactPersonList, so friends chosen before a search or reload
                        // show as checked again.
                        for (FrInGrPersonDto item : contactPersonList
                        ) {
                            for (FrInGrPersonDto select : selectContactPersonList
                            ) {
                                if (item.getId().equals(select.getId())) {
                                    item.setSelect(true);
                                }
                            }
                        }
                        contactPersonAdapter.updateList(contactPersonList);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // contactPersonList is cleared only in onSuccess, so a failed load leaves
                        // the previous rows in place.
                        showError(code, msg);
                    }
                });
    }


    /**
     * 邀请好友至群聊
     *
     * @param groupId    群ID
     * @param memberIds 好友ID, 多个ID用逗号隔开
     */
    private void inviteToGroup(String groupId, String memberIds) {
        Http.http.createApi(ContactPersonAPi.class)
                .inviteToGroup(groupId, memberIds)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        // Closes the screen after the toast; no result is set for the caller.
                        toast("操作成功");
                        finish();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

}
