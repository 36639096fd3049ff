/*
 * Lets the user pick members of one group and remove them in a single request. The group id comes
 * from the intent bundle, and apiRequest loads the members grouped by index letter. Those members
 * are flattened into contactPersonList, which the list adapter, the letter-header decoration and
 * the side bar lookup all share. Tapping a row toggles its select flag and adds or removes it in
 * selectContactPersonList, which backs the horizontal strip of chosen people. A search reloads the
 * list with a keyword but keeps earlier choices by marking them again by userId. The toolbar's
 * right action sends the chosen ids to deleteMember, which closes the screen on success.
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
import com.torledor.common_resources.dto.DeleteFrInGrPersonDto;
import com.torledor.common_resources.dto.SelectDeleteFrInGrDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.DeleteFrInGrPersonAdapter;
import com.torledor.module_home.adapter.DeleteFrInGrTitleItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Describe: 删除人
 */
public class DeleteFriendsActivity extends BaseActivity {
    //标题栏
    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    //搜索栏目
    @BindView(R2.id.search_view)
    SearchView searchView;
    //通讯录
    @BindView(R2.id.rcy_contact_person)
    RecyclerView rcyContactPerson;
    //侧边栏
    @BindView(R2.id.sideBar)
    WaveSideBar sideBar;
    //选择联系人列表
    @BindView(R2.id.rcy_select_user)
    RecyclerView rcySelectUser;

    //选择通讯录
    private DeleteFrInGrPersonAdapter contactPersonAdapter;
    //列表悬浮的
    private DeleteFrInGrTitleItemDecoration mDecoration;
    //选择的联系人
    private List<DeleteFrInGrPersonDto> selectContactPersonList = new ArrayList<>();
    /**
     * Backed directly by selectContactPersonList, so changing that list and calling
     * notifyDataSetChanged is enough to refresh the strip.
     */
    private BaseQuickAdapter selectUserAdapter;
    //通讯录
    private List<DeleteFrInGrPersonDto> contactPersonList = new ArrayList<>();


    /**
     * Last search text sent with getDelete. It is set on submit and reset to empty when the box is
     * cleared.
     */
    private String keyword = "";
    //群组id
    private String groupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_delete_friends;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);


        // If the caller gave no groupId, this stays empty and the empty value is passed to both
        // API calls.
        groupId = bundle.getString("groupId", "");
    }

    @Override
    public void initView() {

        initSearchView();

        // The adapter and the decoration hold the same list instance, so refilling
        // contactPersonList in getDelete reaches both.
        contactPersonAdapter = new DeleteFrInGrPersonAdapter(mContext, contactPersonList);
        rcyContactPerson.setLayoutManager(new LinearLayoutManager(mContext));
        rcyContactPerson.setAdapter(contactPersonAdapter);
        mDecoration = new DeleteFrInGrTitleItemDecoration(mContext, contactPersonList);
        rcyContactPerson.addItemDecoration(mDecoration);

        // The item-click handler edits selectContactPersonList in place, and this adapter shows it
        // with each avatar and nickname.
        selectUserAdapter = new BaseQuickAdapter<DeleteFrInGrPersonDto, BaseViewHolder>(R.layout.home_item_select_user, selectContactPersonList) {
            @Override
            protected void convert(BaseViewHolder helper, DeleteFrInGrPersonDto item) {
                Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_name, item.getNickname());
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the chosen people line up in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcySelectUser.setLayoutManager(linearLayoutManager);
        rcySelectUser.setAdapter(selectUserAdapter);
    }

    private void initSearchView() {

        // Reaches into SearchView's inner views by their appcompat ids to restyle the input text
        // and remove the plate and submit backgrounds.
        TextView txt_search = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);
        //为清空按钮添加自定义清空文本点击监听器
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // The custom listener only replaces the default one when the close button is clickable. It
        // empties the text and drops focus.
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


        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    Timber.e("selectContactPersonList===" + JSON.toJSONString(selectContactPersonList));
                    // Joins the chosen ids with commas. For example, ids 7 and 9 give "7,9,", and
                    // the trailing comma is cut off below to send "7,9". With nothing chosen the
                    // string stays empty, so the toast shows and no request is made.
                    String userIds = "";
                    for (DeleteFrInGrPersonDto contactPersonDto : selectContactPersonList) {
                        userIds += contactPersonDto.getUserId() + ",";
                    }
                    if (TextUtils.isEmpty(userIds)) {
                        toast("请选择联系人");
                        return;
                    }

                    deleteMember(groupId, userIds.substring(0, userIds.length() - 1));
                }
            }
        });
        contactPersonAdapter.setOnItemClickListener(new DeleteFrInGrPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View caller, int pos, DeleteFrInGrPersonDto data) {

                // Matches by userId across the whole list instead of using pos. Deselecting
                // removes every entry with that id from the chosen list through the iterator,
                // which avoids a ConcurrentModificationException. Selecting adds the clicked data
                // object.
                for (DeleteFrInGrPersonDto contactPersonDto : contactPersonList) {
                    if (contactPersonDto.getUserId().equals(data.getUserId())) {
                        if (contactPersonDto.isSelect()) {
                            contactPersonDto.setSelect(false);
                            Iterator<DeleteFrInGrPersonDto> it = selectContactPersonList.iterator();
                            while (it.hasNext()) {
                                DeleteFrInGrPersonDto s = it.next();
                                if (s.getUserId().equals(data.getUserId())) {
                                    it.remove();
                                }
                            }
                        } else {
                            contactPersonDto.setSelect(true);
                            selectContactPersonList.add(data);
                        }

                    }
                }

                // Both adapters are refreshed, since a tap changes a row's flag and the chosen
                // list.
                contactPersonAdapter.notifyDataSetChanged();
                selectUserAdapter.notifyDataSetChanged();
            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The side bar gives a letter string, and only its first char is used to find the
                // first row of that section. -1 means no row carries that letter, so there is no
                // scroll.
                int position = contactPersonAdapter.getPositionForSection(index.charAt(0));
                if (position != -1) {
                    rcyContactPerson.scrollToPosition(position);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stores the keyword and reloads. Returning false leaves the
                // SearchView's own submit handling in place.
                keyword = query;
                getDelete(groupId, keyword);

                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied box triggers a reload. Other typed text is not sent until
                // submit.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    getDelete(groupId, keyword);

                    searchView.clearFocus();
                }

                return false;
            }
        });

    }

    @Override
    public void apiRequest() {
        getDelete(groupId, keyword);
    }

    private void getDelete(String groupId, String keyword) {
        Http.http.createApi(ContactPersonAPi.class)
                .getDelete(groupId, keyword)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<SelectDeleteFrInGrDto>>(mContext) {
                    @Override
                    public void onSuccess(List<SelectDeleteFrInGrDto> data, String message) {
                        // Rebuilds the list from scratch. Each member copies the index letter of
                        // its group, so every row carries its section letter. For example, group
                        // "A" with two members and group "B" with one give three rows with letters
                        // A, A, B.
                        contactPersonList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            SelectDeleteFrInGrDto communication = data.get(i);
                            for (int j = 0; j < communication.getMemberList().size(); j++) {
                                SelectDeleteFrInGrDto.MemberListBean memberListBean = communication.getMemberList().get(j);
                                DeleteFrInGrPersonDto contactPersonDto = new DeleteFrInGrPersonDto();
                                contactPersonDto.setLetters(communication.getIndex());
                                contactPersonDto.setUserId(memberListBean.getUserId());
                                contactPersonDto.setNickname(memberListBean.getNickname());
                                contactPersonDto.setAvatar(memberListBean.getAvatar());
                                contactPersonDto.setGroupId(memberListBean.getGroupId());
                                contactPersonDto.setMemberType(memberListBean.getMemberType());
                                contactPersonList.add(contactPersonDto);
                            }
                        }

                        // Marks rows again whose userId is already chosen, so choices survive a
                        // search reload. Chosen people missing from the new results stay in
                        // selectContactPersonList and are still sent on delete.
                        for (DeleteFrInGrPersonDto contactPersonDto : contactPersonList) {
                            for (DeleteFrInGrPersonDto selectContactPersonDto : selectContactPersonList) {
                                if (contactPersonDto.getUserId().equals(selectContactPersonDto.getUserId())) {
                                    contactPersonDto.setSelect(true);
                                }
                            }
                        }

                        // Passes the same list instance the adapter was built with.
                        contactPersonAdapter.updateList(contactPersonList);
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });

    }

    //    删除
    private void deleteMember(String id, String userIds) {
        // userIds is the comma-joined string built in the toolbar listener, and id is the group
        // id.
        Http.http.createApi(ContactPersonAPi.class)
                .deleteMember(id, userIds)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String message) {
                        toast("操作成功");
                        // The screen closes after the success toast without setting a result.
                        finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        showError(code, message);
                    }
                });
    }
}
