/*
 * Shows the contacts tab: entry rows for new friend requests, groups and labels, a red badge with
 * the request count, and the friend list grouped by first letter, with a letter side bar and a
 * search box. apiRequest() loads the friend list and the badge count together, and it runs on
 * pull-to-refresh and each time the fragment is shown again. Friends arrive grouped by letter and
 * are flattened into contactPersonList, which the adapter, the letter-title decoration and the
 * side bar all read, so it is changed in place and never replaced. The "+" menu opens group
 * creation, add friend, a QR scan or the user's own QR page.
 */
package com.torledor.module_home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseFragment;
import com.torledor.common_resources.dto.LabelPersonDto;
import com.torledor.common_resources.dto.MsgMoreDto;
import com.torledor.common_resources.dto.MyFriendsDto;
import com.torledor.common_resources.dto.UnreadMsgCountDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.LabelPersonTitleItemDecoration;
import com.torledor.module_home.ui.addFriend.AddFriendActivity;
import com.torledor.module_home.ui.group.CreateGroupActivity;
import com.torledor.module_home.ui.group.MyGroupActivity;
import com.torledor.module_home.ui.label.LabelListActivity;
import com.torledor.module_home.ui.newFriendNotice.NewFriendNoticeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录：新的朋友、我的群组、标签，以及按首字母分组的好友列表。
 */
public class PersonHomeFragment extends BaseFragment {
    @BindView(R2.id.img_more)
    ImageView imgMore;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R2.id.ll_group)
    LinearLayout llGroup;
    @BindView(R2.id.ll_label)
    LinearLayout llLabel;
    @BindView(R2.id.rcy_contact_person)
    RecyclerView rcyContactPerson;
    @BindView(R2.id.sideBar)
    WaveSideBar sideBar;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.search_view)
    SearchView searchView;
    @BindView(R2.id.txt_red_count)
    TextView txtRedCount;

    private BaseQuickAdapter<LabelPersonDto, BaseViewHolder> contactPersonAdapter;
    /**
     * Shared with the adapter and LabelPersonTitleItemDecoration, so it must only be cleared and
     * refilled, never reassigned.
     */
    private List<LabelPersonDto> contactPersonList = new ArrayList<>();
    private List<MsgMoreDto> moreDtos;
    /**
     * Sent as the filter on every friend-list request. Submitting a query sets it, and clearing
     * the box resets it to empty.
     */
    private String keyword = "";

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_person_home;
    }

    @Override
    public void initView(View view) {
        // onSelect branches on the position of these entries, so reordering them changes what each
        // menu item opens.
        moreDtos = new ArrayList<>();
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_qun, "创建群聊"));
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_friend, "添加好友"));
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_sao, "扫一扫"));
        moreDtos.add(new MsgMoreDto(R.mipmap.icon_msg_qr, "二维码"));

        contactPersonAdapter = new BaseQuickAdapter<LabelPersonDto, BaseViewHolder>(R.layout.home_item_all_contact_person, contactPersonList) {
            @Override
            protected void convert(BaseViewHolder holder, LabelPersonDto item) {
                Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) holder.getView(R.id.img_user));
                holder.setText(R.id.txt_name, item.getName());
            }
        };
        rcyContactPerson.setLayoutManager(new LinearLayoutManager(mContext));
        // The list scrolls as part of the NestedScrollView, which is why the side bar jumps by
        // scrolling scrollView rather than the list.
        rcyContactPerson.setNestedScrollingEnabled(false);
        rcyContactPerson.setAdapter(contactPersonAdapter);
        // 字母标题与列表共用同一个集合
        rcyContactPerson.addItemDecoration(new LabelPersonTitleItemDecoration(mContext, contactPersonList));
    }

    @Override
    public void initListener() {
        super.initListener();
        contactPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The click position indexes contactPersonList, the adapter's own data.
            bundle.putString("id", contactPersonList.get(position).getId());
            startActivity(bundle, ContactPersonInfoActivity.class);
        });

        sideBar.setOnSelectIndexItemListener(index -> {
            // 滚动到该字母的第一位好友
            for (int i = 0; i < contactPersonList.size(); i++) {
                if (index.equals(contactPersonList.get(i).getLetters())) {
                    // The target offset is the list's top plus the row's top inside the list. With
                    // the list at 300 px and the row at 120 px, it scrolls to 420. If the row has
                    // no laid-out view nothing scrolls, and the break stops at the first match
                    // either way.
                    View child = rcyContactPerson.getLayoutManager().findViewByPosition(i);
                    if (child != null) {
                        scrollView.scrollTo(0, rcyContactPerson.getTop() + child.getTop());
                    }
                    break;
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                keyword = query;
                myFriends();
                searchView.clearFocus();
                // Returning false keeps the SearchView's default submit handling, and clearFocus
                // drops the focus from the box.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // 清空搜索内容时显示全部好友
                if (TextUtils.isEmpty(newText)) {
                    keyword = "";
                    myFriends();
                    searchView.clearFocus();
                }
                return false;
            }
        });

        // Pull-to-refresh reloads both the list and the badge. The hideProgress override in
        // myFriends stops the indicator.
        smartRefresh.setOnRefreshListener(refreshLayout -> apiRequest());
    }

    @Override
    public void apiRequest() {
        myFriends();
        unreadMsgCount();
    }

    @Override
    public void onResume() {
        // 隐藏时回到前台不请求，切换到本页时再加载
        mHasLoadedOnce = isHidden();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each switch back to this tab reloads the list and the badge.
        if (!hidden) {
            apiRequest();
        }
    }

    @OnClick({R2.id.img_more, R2.id.ll_friend, R2.id.ll_group, R2.id.ll_label})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_more) {
            // The fully transparent shadow color leaves the screen behind the popup undimmed, and
            // atView anchors the popup to the top bar.
            XPopup.Builder builder = new XPopup.Builder(mContext)
                    .shadowBgColor(Color.parseColor("#00ffffff"))
                    .atView(rlTop);
            MsgMorePopupView popupView = new MsgMorePopupView(mContext, moreDtos, new MsgMorePopupView.OnSelectListener() {
                @Override
                public void onSelect(int position, MsgMoreDto dto) {
                    if (position == 0) {
                        startActivity(CreateGroupActivity.class);
                    } else if (position == 1) {
                        startActivity(AddFriendActivity.class);
                    } else if (position == 2) {
                        // The scan result comes back through onActivityResult, which hands it on
                        // to HomeFragment.
                        IntentIntegrator.forSupportFragment(PersonHomeFragment.this)
                                .setCaptureActivity(ScanCodeActivity.class)
                                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                                .setPrompt("")
                                .setCameraId(0)
                                .setBeepEnabled(true)
                                .setBarcodeImageEnabled(false)
                                .initiateScan();
                    } else if (position == 3) {
                        // Opened by route path through ARouter rather than by class.
                        ARouter.getInstance()
                                .build("/module_mine/my_qrcode")
                                .navigation();
                    }
                }
            });
            builder.asCustom(popupView).show();
        } else if (id == R.id.ll_friend) {
            startActivity(NewFriendNoticeActivity.class);
        } else if (id == R.id.ll_group) {
            startActivity(MyGroupActivity.class);
        } else if (id == R.id.ll_label) {
            startActivity(LabelListActivity.class);
        }
    }

    /**
     * 扫码结果交给消息页处理，两个页面的"+"菜单识别同一种二维码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every HomeFragment held by the same parent FragmentManager gets the result. If there is
        // none, nothing beyond the super call handles it here.
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 获取好友列表，按首字母展开
     */
    private void myFriends() {
        Http.http.createApi(ContactPersonAPi.class)
                .myFriends(keyword)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<MyFriendsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<MyFriendsDto> data, String msg) {
                        // The server groups friends by letter, and each friend becomes one row
                        // carrying its group's letter. Groups A:[x, y] and B:[z] give three rows
                        // lettered A, A, B. Rows keep the server's order, which the side-bar
                        // lookup and the letter titles depend on.
                        contactPersonList.clear();
                        for (MyFriendsDto dto : data) {
                            for (MyFriendsDto.MyFriendsBean bean : dto.getMyFriends()) {
                                LabelPersonDto labelPersonDto = new LabelPersonDto();
                                labelPersonDto.setLetters(dto.getIndex());
                                labelPersonDto.setId(bean.getId());
                                labelPersonDto.setName(bean.getName());
                                labelPersonDto.setAvatar(bean.getAvatar());
                                contactPersonList.add(labelPersonDto);
                            }
                        }
                        contactPersonAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // On error the previous list stays on screen, since it is only cleared on
                        // success.
                        showError(code, msg);
                    }

                    @Override
                    public void hideProgress() {
                        // Overridden so the pull-to-refresh indicator stops whenever the observer
                        // hides its progress.
                        super.hideProgress();
                        smartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * 新的朋友未读数
     */
    private void unreadMsgCount() {
        Http.http.createApi(ContactPersonAPi.class)
                .unreadMsgCount()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UnreadMsgCountDto>(mContext) {
                    @Override
                    public void onSuccess(UnreadMsgCountDto data, String msg) {
                        int count = data.getCount();
                        // Counts above 99 show as "99+", so 150 shows "99+". A count of 0 or less
                        // hides the badge.
                        txtRedCount.setText(count > 99 ? "99+" : String.valueOf(count));
                        txtRedCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }
}
