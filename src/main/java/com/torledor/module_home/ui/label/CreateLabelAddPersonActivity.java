/*
 * Lets the user pick label members from their friend list and returns the picks to the caller. It
 * takes the members already chosen from the intent bundle and loads friends from the server using
 * a name keyword. The server's index groups are flattened into one LabelPersonDto list, and
 * entries whose ids are already chosen are marked. Tapping a friend toggles its select flag and
 * adds it to or removes it from the chosen list, which a horizontal strip shows. The side bar
 * scrolls to a letter section, the search view reloads with a new keyword, and the right toolbar
 * action returns the chosen list under "selectContactPersonList".
 */
package com.torledor.module_home.ui.label;

import android.content.Intent;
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
import com.torledor.common_resources.dto.MyFriendsDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.SelectLabelPersonAdapter;
import com.torledor.module_home.adapter.SelectLabelTitleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class CreateLabelAddPersonActivity extends BaseActivity {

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


    private SelectLabelPersonAdapter contactPersonAdapter;
    private BaseQuickAdapter selectUserAdapter;
    private SelectLabelTitleItemDecoration mDecoration;
    /**
     * onGetIntentBundle replaces this with the caller's list. The strip adapter is built on
     * whatever object this field holds in initView, so it shares the caller's list only if the
     * bundle was read before that.
     */
    private List<LabelPersonDto> selectContactPersonList = new ArrayList<>();
    /**
     * This single list object is shared by the friend adapter and the section decoration, and
     * myFriends refills it in place.
     */
    private List<LabelPersonDto> contactPersonList = new ArrayList<>();
    /**
     * The keyword is empty until a query is submitted, and it is reset to empty when the search
     * text is cleared.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_create_label_add_person;
    }

    @Override
    public void onGetIntentBundle(Bundle intent) {
        super.onGetIntentBundle(intent);
        // This key must match the one the caller puts in the bundle and the one the result extra
        // uses.
        selectContactPersonList = (List<LabelPersonDto>) intent.getSerializable("selectContactPersonList");
    }

    @Override
    public void initView() {
        initSearchView();
        contactPersonAdapter = new SelectLabelPersonAdapter(mContext, contactPersonList);
        rcyContactPerson.setLayoutManager(new LinearLayoutManager(mContext));
        rcyContactPerson.setAdapter(contactPersonAdapter);
        mDecoration = new SelectLabelTitleItemDecoration(mContext, contactPersonList);
        rcyContactPerson.addItemDecoration(mDecoration);

        // The adapter is built on selectContactPersonList itself. Adding to or removing from that
        // list, then calling notifyDataSetChanged, updates the strip.
        selectUserAdapter = new BaseQuickAdapter<LabelPersonDto, BaseViewHolder>(R.layout.home_item_select_user, selectContactPersonList) {

            @Override
            protected void convert(BaseViewHolder helper, LabelPersonDto item) {
                // Each chosen member's avatar is loaded into the item image using the shared
                // avatar request options.
                Glide.with(CreateLabelAddPersonActivity.this.mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_name, item.getName());
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // A horizontal layout places the chosen members in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcySelectUser.setLayoutManager(manager);
        rcySelectUser.setAdapter(selectUserAdapter);

    }

    /**
     * Restyles the SearchView's inner text field and clears the backgrounds of its plate and
     * submit area, looking each part up by its id.
     */
    private void initSearchView() {

        TextView txt_search = searchView.findViewById(R.id.search_src_text);
        txt_search.setTextSize(14);
        txt_search.setTextColor(Color.parseColor("#333333"));
        txt_search.setHintTextColor(Color.parseColor("#999999"));

        searchView.findViewById(R.id.search_plate).setBackground(null);//删除框线
        searchView.findViewById(R.id.submit_area).setBackground(null);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // The close handler is replaced only when the button is clickable. Emptying the text also
        // fires onQueryTextChange with empty text, which resets the keyword and reloads the list.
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
    public void apiRequest() {
        // The list is loaded with the current keyword.
        myFriends(keyword);
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("selectContactPersonList===" + JSON.toJSONString(selectContactPersonList));
                // The chosen list is returned under the extra key that CreateLabelActivity reads
                // for request 1001. The cast is needed because the field is declared as a List,
                // while putExtra needs a Serializable.
                finishResult(new Intent().putExtra("selectContactPersonList", (Serializable) selectContactPersonList));
            }
        });

        contactPersonAdapter.setOnItemClickListener(new SelectLabelPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LabelPersonDto item) {

                // Entries are matched by id rather than by object. If the entry is unselected, its
                // flag is set and the tapped item is appended. Tapping it again clears the flag
                // and removes every chosen entry with that id, including ones that came from the
                // caller's bundle.
                for (LabelPersonDto dto : contactPersonList) {
                    if (dto.getId().equals(item.getId())) {
                        if (dto.isSelect()) {
                            dto.setSelect(false);
                            // Removing through the iterator lets entries be deleted while looping
                            // without a ConcurrentModificationException.
                            for (Iterator<LabelPersonDto> it = selectContactPersonList.iterator(); it.hasNext(); ) {
                                LabelPersonDto bean = it.next();
                                if (bean.getId().equals(item.getId())) {
                                    it.remove();
                                }
                            }

                        } else {
                            dto.setSelect(true);
                            selectContactPersonList.add(item);
                        }
                    }
                }
                // Both lists may have changed, so both adapters are redrawn.
                contactPersonAdapter.notifyDataSetChanged();
                selectUserAdapter.notifyDataSetChanged();

            }
        });

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                //根据位置移动
                int i = contactPersonAdapter.getPositionForSection(index.charAt(0));
                if (i != -1) {
                    rcyContactPerson.scrollToPosition(i);
                }

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting stores the query so that later reloads keep it, reloads the list and
                // drops focus. Returning false leaves the default handling to the SearchView.
                keyword = query;
                myFriends(keyword);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only an emptied field triggers a reload while typing, so results change on
                // submit or when the text is cleared.
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    myFriends(keyword);
                    searchView.clearFocus();
                }
                return false;
            }
        });
    }

    /**
     * 获取好友列表
     */
    private void myFriends(String name) {
        Http.http.createApi(ContactPersonAPi.class)
                .myFriends(name)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<MyFriendsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<MyFriendsDto> data, String msg) {
                        // The list is rebuilt from scratch on each response, so select flags are
                        // lost here and restored below from selectContactPersonList.
                        contactPersonList.clear();
                        for (MyFriendsDto dto : data) {
                            for (MyFriendsDto.MyFriendsBean bean : dto.getMyFriends()) {
                                LabelPersonDto labelPersonDto = new LabelPersonDto();
                                // Each friend is tagged with its group's index. For example, a
                                // group with index A holding two friends adds two entries, both
                                // tagged A.
                                labelPersonDto.setLetters(dto.getIndex());
                                labelPersonDto.setId(bean.getId());
                                labelPersonDto.setName(bean.getName());
                                labelPersonDto.setAvatar(bean.getAvatar());
                                labelPersonDto.setGroupMember(bean.isIsGroupMember());
                                contactPersonList.add(labelPersonDto);
                            }
                        }

                        // Selection is restored by id, comparing every friend with every chosen
                        // entry.
                        for (LabelPersonDto dto : contactPersonList) {
                            for (LabelPersonDto selectDto : selectContactPersonList) {
                                if (dto.getId().equals(selectDto.getId())) {
                                    dto.setSelect(true);
                                }
                            }
                        }
                        contactPersonAdapter.updateList(contactPersonList);

                        // This counts the groups returned, not the friends, so the toast shows
                        // only when no group came back.
                        if (data.size() <= 0) {
                            toast("未搜索到相关内容");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

}
