/*
 * Lists the friends not yet in a label, optionally filtered by a keyword, and lets the user toggle
 * them into a selection shown as a horizontal strip. The toolbar's right button joins the selected
 * IDs with commas and sends them to addLabelMember, which finishes the screen on success.
 * notLabelFriends rebuilds contactPersonList, shared by the list adapter and decoration, on every
 * search. selectContactPersonList lives across searches and is used to restore the selected flag
 * on returned rows. The side bar scrolls the list to the first row of a chosen index letter.
 */
package com.torledor.module_home.ui.label;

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
import com.torledor.common_resources.dto.LabelPersonDto;
import com.torledor.common_resources.dto.NotLabelFriendsDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.SelectLabelPersonAdapter;
import com.torledor.module_home.adapter.SelectLabelTitleItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 编辑标签
 */
public class EditLabelAddPersonActivity extends BaseActivity {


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

    private SelectLabelTitleItemDecoration mDecoration;

    /**
     * Raw adapter over selectContactPersonList; it must be notified by hand whenever that list
     * changes.
     */
    private BaseQuickAdapter selectUserAdapter;
    /**
     * The source of truth for what gets submitted. Rows picked before a new search stay here even
     * if the new results hide them.
     */
    private List<LabelPersonDto> selectContactPersonList = new ArrayList<>();
    /**
     * Shared by contactPersonAdapter and mDecoration, so it is refilled in place, never replaced.
     */
    private List<LabelPersonDto> contactPersonList = new ArrayList<>();
    private SelectLabelPersonAdapter contactPersonAdapter;
    /**
     * Starts empty and is set back to empty whenever the search box is cleared.
     */
    private String keyword = "";
    private String labelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_edit_label_add_person;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);

        labelId = bundle.getString("labelId", "");

    }

    @Override
    public void initView() {

        initSearchView();

        contactPersonAdapter = new SelectLabelPersonAdapter(mContext, contactPersonList);
        rcyContactPerson.setLayoutManager(new LinearLayoutManager(mContext));
        rcyContactPerson.setAdapter(contactPersonAdapter);

        mDecoration = new SelectLabelTitleItemDecoration(mContext, contactPersonList);
        rcyContactPerson.addItemDecoration(mDecoration);


        // Shows the avatar and name of each selected person, in selection order.
        selectUserAdapter = new BaseQuickAdapter<LabelPersonDto, BaseViewHolder>(R.layout.home_item_select_user, selectContactPersonList) {
            @Override
            protected void convert(BaseViewHolder baseHolder, LabelPersonDto item) {

                Glide.with(EditLabelAddPersonActivity.this.mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) baseHolder.getView(R.id.img_user));
                baseHolder.setText(R.id.txt_name, item.getName());
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the selected people scroll sideways as a strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcySelectUser.setLayoutManager(layoutManager);
        rcySelectUser.setAdapter(selectUserAdapter);

    }

    /**
     * Restyles the SearchView's inner views, found by the AppCompat SearchView's own view IDs.
     */
    private void initSearchView() {
        //设置所有的TextView
        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setHintTextColor(Color.parseColor("#999999"));
        //设置SubmitArea下的背景
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        //关闭按钮
        ImageView imageView = searchView.findViewById(R.id.search_close_btn);
        // The close button clears the query text, which calls onQueryTextChange with empty text
        // and so reloads the unfiltered list.
        if (imageView.isClickable()) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setText("");
                    searchView.clearFocus();
                }
            });
        }

    }

    @Override
    public void initListener() {
        super.initListener();


        // Builds the ID string by appending each ID and a comma. For example, selected IDs 5 and 9
        // give "5,9," and then "5,9" after the trailing comma is cut.
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("selectContactPersonList===" + JSON.toJSONString(selectContactPersonList));
                String chooseIds = "";
                for (LabelPersonDto item : selectContactPersonList) {
                    chooseIds = chooseIds + item.getId() + ",";
                }
                // An empty selection leaves chooseIds empty, so no request is sent. Past this
                // check the string has at least one character, so the substring end is never
                // negative.
                if (TextUtils.isEmpty(chooseIds)) {
                    toast("请选择联系人");
                    return;
                } else {
                    addLabelMember(labelId, chooseIds.substring(0, chooseIds.length() - 1));
                }
            }
        });


        // Flips the selected state of every row whose ID matches the tapped person. Deselecting
        // removes all selection entries with that ID; selecting appends the tapped object.
        contactPersonAdapter.setOnItemClickListener(new SelectLabelPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LabelPersonDto labelPersonDto) {
                for (LabelPersonDto itemBean : contactPersonList) {
                    if (itemBean.getId().equals(labelPersonDto.getId())) {
                        if (itemBean.isSelect()) {
                            itemBean.setSelect(false);
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while walking the list.
                            Iterator<LabelPersonDto> it = selectContactPersonList.iterator(); //迭代器
                            while (it.hasNext()) {
                                if (it.next().getId().equals(labelPersonDto.getId())) {
                                    it.remove();
                                }
                            }
                        } else {
                            itemBean.setSelect(true);
                            selectContactPersonList.add(labelPersonDto);
                        }
                    }
                }
                // Both adapters are refreshed because one tap changes both the row flags and the
                // selection strip.
                contactPersonAdapter.notifyDataSetChanged();
                selectUserAdapter.notifyDataSetChanged();
            }
        });

//        设置索引列表选择监听器
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
//                 用来保存要跳转的位置

                int position = contactPersonAdapter.getPositionForSection(index.charAt(0));
                // -1 means no row starts with that letter, so the list stays where it is.
                if (position != -1) {
                    rcyContactPerson.scrollToPosition(position);
                }

            }
        });

        //设置搜索框点击等软件盘搜索按钮的事件
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Saves the submitted text as the keyword and reloads. Returning false leaves the
                // SearchView's default submit handling in place.
                keyword = query;
                notLabelFriends(labelId, keyword);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //如果搜索的文本框被清空，则触发这个事件。
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    notLabelFriends(labelId, keyword);
                    searchView.clearFocus();
                }
                return false;
            }
        });

    }

    @Override
    public void apiRequest() {

        // First load uses the current keyword, which is empty when the screen opens.
        notLabelFriends(labelId, keyword);
    }

    /**
     * 查询标签未添加好友
     *
     * @param labelId
     * @param keyword
     */
    private void notLabelFriends(String labelId, String keyword) {

        Http.http.createApi(ContactPersonAPi.class)
                .notLabelFriends(labelId, keyword)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<NotLabelFriendsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<NotLabelFriendsDto> data, String msg) {

                        // Clearing before refilling keeps each search's results from piling onto
                        // the last ones.
                        contactPersonList.clear();

                        for (NotLabelFriendsDto item : data) {
                            for (NotLabelFriendsDto.MyFriendsBean friendsBean : item.getMyFriends()) {
                                LabelPersonDto contactPersonDto = new LabelPersonDto();

                                contactPersonDto.setLetters(item.getIndex());
                                contactPersonDto.setId(friendsBean.getId());
                                contactPersonDto.setName(friendsBean.getName());
                                contactPersonDto.setAvatar(friendsBean.getAvatar());
                                contactPersonDto.setGroupMember(friendsBean.isIsGroupMember());

                                contactPersonList.add(contactPersonDto);
                            }
                        }

                        // Re-marks returned rows that are already selected. For example, if friend
                        // 7 was picked before searching and shows up again, its row appears
                        // checked. The nested loop costs rows times selections.
                        for (LabelPersonDto item : contactPersonList) {
                            for (LabelPersonDto item2 : selectContactPersonList) {
                                if (item.getId().equals(item2.getId())) {
                                    item.setSelect(true);
                                }
                            }
                        }
                        contactPersonAdapter.updateList(contactPersonList);

                        // Counts the index groups returned, not the people in them, so the toast
                        // shows only when no groups come back.
                        if (data.size() <= 0) {
                            toast("未搜索到相关内容");
                        }

                    }

                    @Override
                    public void onError(String str, String msg) {
                        showError(str, msg);
                    }
                });


    }


    /**
     * 添加标签成员
     *
     * @param labelId
     * @param memberIds
     */
    private void addLabelMember(String labelId, String memberIds) {

        Http.http.createApi(ContactPersonAPi.class)
                .addLabelMember(labelId, memberIds)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("添加成功");
                        // Ends the screen after a successful add; EditLabelActivity reloads only
                        // when it receives RESULT_OK for request 1001.
                        finishResult();

                    }

                    @Override
                    public void onError(String str, String msg) {
                        showError(str, msg);
                    }
                });

    }

}
