/*
 * Shows a group's detail page to a plain member: a member grid with an invite cell, the group
 * announcement, a mute switch, the group QR code, a complaint entry, clearing the chat and leaving
 * the group. Every onResume fetches the member list and the member's own group settings. The
 * settings fill the title, announcement and switch, and are kept in memberGroupSettingDto for the
 * click handlers. Members are held twice: memberAllList is the full list from the server and
 * memberList is the adapter's copy, which holds all of them or the first 6 depending on isOpen.
 * Tapping a member looks that user up and opens either the contact page or the add-friend page.
 */
package com.torledor.module_home.ui.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.android.dialog.CommonDialog;
import com.library.android.dialog.CommonDialog2;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.GroupMemberDto;
import com.torledor.common_resources.dto.MemberGroupSettingDto;
import com.torledor.common_resources.dto.UserInfoDto;
import com.torledor.common_resources.eventDto.GroupOprationEvent;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.im.IMManager;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.addFriend.AddFriendInfoActivity;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @class describe 群成员进入群详情页
 */
public class GroupDetailForMemberActivity extends BaseActivity {

    @BindView(R2.id.rcy_user)
    RecyclerView rcyUser;
    @BindView(R2.id.txt_more)
    TextView txtMore;
    @BindView(R2.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R2.id.ll_complaint)
    LinearLayout llComplaint;
    @BindView(R2.id.txt_clear_records)
    TextView txtClearRecords;
    @BindView(R2.id.txt_del_exit)
    TextView txtDelExit;
    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.txt_notice)
    TextView txtNotice;
    @BindView(R2.id.ll_group_announcement)
    LinearLayout llGroupAnnouncement;
    @BindView(R2.id.switch_btn)
    ImageView switchBtn;

    /**
     * Declared raw, so item clicks cast the returned item back to GroupMemberDto.
     */
    private BaseQuickAdapter memberAdapter;

    /**
     * When true, the grid shows every member. When false, it shows the first 6 only.
     */
    private boolean isOpen; //是否展开群成员

    /**
     * Replaced by the server's list on every load, not filled in place.
     */
    private List<GroupMemberDto> memberAllList = new ArrayList<>(); //全部成员
    /**
     * This is the list the adapter displays: either all of memberAllList or its first 6 entries.
     */
    private List<GroupMemberDto> memberList = new ArrayList<>(); //中间列表

    /**
     * Null until the first settings response, which is why the announcement and mute handlers
     * check it first.
     */
    private MemberGroupSettingDto memberGroupSettingDto;

    private String groupId = "";
    /**
     * The member's own mute flag, passed on when opening a non-contact member.
     */
    private String isForbid = "0";

    @Override
    public int bindLayout() {
        return R.layout.home_activity_group_detail_for_member;
    }

    @Override
    public void onGetIntentBundle(Bundle extras) {
        super.onGetIntentBundle(extras);
        // A missing "id" extra leaves groupId empty, and every request below is sent with it as
        // is.
        this.groupId = extras.getString("id", "");
    }

    @Override
    public void initView() {
        // 群成员宫格，4列，成员之后是邀请好友的"+"格
        rcyUser.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Bound to memberList, so changes must go through that same list followed by
        // notifyDataSetChanged.
        memberAdapter = new BaseQuickAdapter<GroupMemberDto, BaseViewHolder>(R.layout.home_item_group_lord, memberList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, GroupMemberDto item) {
                Glide.with(mContext).load(item.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into((ImageView) helper.getView(R.id.img_user));
                helper.setText(R.id.txt_name, item.getNickname());
            }
        };
        // The invite cell reuses the member item layout, with the avatar hidden and a "+" sign
        // shown instead.
        View addView = LayoutInflater.from(mContext).inflate(R.layout.home_item_group_lord, rcyUser, false);
        addView.findViewById(R.id.img_user).setVisibility(View.GONE);
        TextView txtSign = addView.findViewById(R.id.txt_sign);
        txtSign.setVisibility(View.VISIBLE);
        txtSign.setText("+");
        txtSign.setTextColor(getResources().getColor(R.color.color_1e5eff));
        ((TextView) addView.findViewById(R.id.txt_name)).setText("添加");
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                // The invite page gets the group id under the key "groupId", while this page reads
                // it from "id".
                startActivity(bundle, InviteFriendsActivity.class);
            }
        });
        // Index -1 appends the footer after any existing footer.
        memberAdapter.addFooterView(addView, -1, LinearLayout.VERTICAL);
        // The footer takes one grid cell after the members instead of a full row.
        memberAdapter.setFooterViewAsFlow(true);
        rcyUser.setNestedScrollingEnabled(false);
        rcyUser.setAdapter(memberAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The footer is not an adapter item, so only member cells reach this handler. The
                // invite cell has its own listener.
                GroupMemberDto memberDto = (GroupMemberDto) adapter.getItem(position);
                getUserInfo(memberDto.getUserId());
            }
        });
    }

    /**
     * Left empty because onResume loads this page's data each time the page becomes visible.
     */
    @Override
    public void apiRequest() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the invite, QR or complaint screens reloads the members and settings.
        getGroupMember(groupId);
        getIsMute(groupId);
    }

    @OnClick({R2.id.txt_more, R2.id.ll_qrcode, R2.id.ll_complaint, R2.id.txt_clear_records, R2.id.txt_del_exit, R2.id.ll_group_announcement, R2.id.switch_btn})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.txt_more) {
            // With 10 members, opening shows all 10 and closing shows the first 6. With 6 or
            // fewer, both states show everyone. addAll copies the entries, so memberList stays
            // separate from memberAllList.
            isOpen = !isOpen;
            memberList.clear();
            if (isOpen || memberAllList.size() <= 6) {
                memberList.addAll(memberAllList);
            } else {
                memberList.addAll(memberAllList.subList(0, 6));
            }
            memberAdapter.notifyDataSetChanged();
            txtMore.setText(isOpen ? "收起" : "查看更多");
        } else if (view.getId() == R.id.ll_qrcode) {
            bundle.putString("groupId", groupId);
            startActivity(bundle, GroupQrcodeActivity.class);
        } else if (view.getId() == R.id.ll_complaint) {
            bundle.putString("groupId", groupId);
            startActivity(bundle, ComplaintActivity.class);
        } else if (view.getId() == R.id.ll_group_announcement) {
            // 成员只能查看群公告
            if (memberGroupSettingDto != null && !TextUtils.isEmpty(memberGroupSettingDto.getNotice())) {
                // Without a notice the tap does nothing. The dialog has only a close button.
                new CommonDialog2.Builder(mContext)
                        .setCanceledOnTouchOutside(false)
                        .setTitleTxt("群公告")
                        .setContentTxt(memberGroupSettingDto.getNotice())
                        .setSubmitTxt("关闭")
                        .setSubmitTxtColor(getResources().getColor(R.color.white))
                        .setSubmitsBackgroundRes(R.drawable.bg_dialog_bottom_1)
                        .show();
            }
        } else if (view.getId() == R.id.switch_btn) {
            //消息免打扰开关
            if (memberGroupSettingDto != null) {
                // Sends the opposite of the current flag: "1" becomes "0", and anything else,
                // including null, becomes "1". The switch icon updates only after the reload in
                // updateIsMute.
                updateIsMute(groupId, "1".equals(memberGroupSettingDto.getIsMute()) ? "0" : "1");
            }
        } else if (view.getId() == R.id.txt_clear_records) {
            //清空聊天记录
            new CommonDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(false)
                    .setContentTxt("确定清空聊天记录吗？")
                    .setSubmitTxt("确定")
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setCancelTxt("再想想")
                    .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isSubmit) {
                            // Only the submit button clears. Cancel does nothing here.
                            if (isSubmit) {
                                // Clears the messages of this group's conversation through
                                // IMManager and does not leave the group.
                                IMManager.getInstance().clearConversationMessage(groupId, Conversation.ConversationType.GROUP);
                            }
                        }
                    })
                    .show();
        } else if (view.getId() == R.id.txt_del_exit) {
            //删除并退出
            new CommonDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(false)
                    .setContentTxt("确定退出该群吗？")
                    .setSubmitTxt("退出")
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setCancelTxt("再想想")
                    .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isSubmit) {
                            // Leaving happens only on confirm. quit() then calls the server and,
                            // on success, closes the page.
                            if (isSubmit) {
                                quit(groupId);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * 获取群成员
     */
    private void getGroupMember(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getGroupMember(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<GroupMemberDto>>(mContext, true) {
                    @Override
                    public void onSuccess(List<GroupMemberDto> dto, String msg) {
                        // memberAllList now refers to the response list itself.
                        memberAllList = dto;
                        memberList.clear();
                        // More than 6 members shows the "more" link with the first 6 in the grid.
                        if (memberAllList.size() > 6) {
                            memberList.addAll(memberAllList.subList(0, 6));
                            txtMore.setVisibility(View.VISIBLE);
                        } else {
                            memberList.addAll(memberAllList);
                            txtMore.setVisibility(View.GONE);
                        }
                        memberAdapter.notifyDataSetChanged();
                        // Each reload, including the one in onResume, resets the grid to the
                        // collapsed state.
                        txtMore.setText("查看更多");
                        isOpen = false;
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        // On failure the grid keeps the previous members.
                        showError(errorType, errorMsg);
                    }
                });
    }

    /**
     * 获取成员对群的设置
     */
    private void getIsMute(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getIsMute(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<MemberGroupSettingDto>(mContext) {
                    @Override
                    public void onSuccess(MemberGroupSettingDto dto, String msg) {
                        memberGroupSettingDto = dto;
                        // Kept for getUserInfo, which passes it to the add-friend page.
                        isForbid = dto.getIsForbid();
                        // The title shows the name with the member count, e.g. "Group(12)".
                        toolbarTitle.setTitle(dto.getName() + "(" + dto.getCount() + ")");
                        // An empty or missing notice shows a placeholder.
                        txtNotice.setText(TextUtils.isEmpty(dto.getNotice()) ? "未设置" : dto.getNotice());
                        // Only the value "1" counts as muted. Anything else shows the off icon.
                        switchBtn.setImageResource("1".equals(dto.getIsMute()) ? R.mipmap.switch_true : R.mipmap.switch_false);
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }

    /**
     * 更新成员对群的设置
     */
    private void updateIsMute(String groupId, String isMute) {
        Http.http.createApi(ContactPersonAPi.class)
                .updateIsMute(groupId, isMute)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Success only shows a toast and refetches. On error the icon keeps its
                        // old state.
                        toast("操作成功");
                        // The icon changes after the setting is fetched again.
                        getIsMute(groupId);
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String userId) {
        // Looked up on each tap, so the contact-or-stranger choice uses the server's current
        // answer.
        Http.http.createApi(ContactPersonAPi.class)
                .getUserInfo(userId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(UserInfoDto dto, String msg) {
                        Bundle bundle = new Bundle();
                        // A member who is already a contact opens the contact page by fid. Anyone
                        // else opens the add-friend page with source "4" and this group's id and
                        // mute flag.
                        if (dto.isIsAdd()) {
                            bundle.putString("id", dto.getFid());
                            startActivity(bundle, ContactPersonInfoActivity.class);
                        } else {
                            bundle.putString("userId", dto.getId());
                            bundle.putString("source", "4");
                            bundle.putString("groupId", groupId);
                            bundle.putString("isForbid", isForbid);
                            startActivity(bundle, AddFriendInfoActivity.class);
                        }
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }

    /**
     * 退出群
     */
    private void quit(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .quit(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("操作成功");
                        // Event "2" closes the open group chat.
                        EventBus.getDefault().post(new GroupOprationEvent("2"));
                        finish();
                        // The local group conversation is removed after finish() is called, with
                        // no callback for its result.
                        IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }
}
