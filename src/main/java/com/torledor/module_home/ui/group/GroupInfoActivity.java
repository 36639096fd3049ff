/*
 * Shows a group's avatar, name and member count for a group id taken from the launching intent.
 * Its one button either opens the group chat or sends a join request. onGetIntentBundle stores the
 * id, and apiRequest passes it to checkMember. The reply replaces checkMemberDto and fills the
 * views. onClick reads that same object, so until the reply arrives a tap acts on the
 * default-constructed one.
 */
package com.torledor.module_home.ui.group;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.RoundAngleImageView;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.CheckMemberDto;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

/**
 * 群组详情
 */

public class GroupInfoActivity extends BaseActivity {

    @BindView(R2.id.img_avatar)
    RoundAngleImageView imgAvatar;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_num)
    TextView txtNum;
    @BindView(R2.id.btn_btn)
    Button btnBtn;

    /**
     * Empty string when the intent carries no "groupId"; both requests are then sent with "".
     */
    private String groupId;

    /**
     * Replaced whole by the checkMember reply; its membership flag decides both the button label
     * and what a click does.
     */
    private CheckMemberDto checkMemberDto = new CheckMemberDto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_group_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        groupId = bundle.getString("groupId",  "");
    }

    @Override
    public void apiRequest() {
        checkMember(groupId);
    }

    @OnClick({R2.id.btn_btn})
    public void onClick(View v){
        if (v.getId() == R.id.btn_btn) {
            // Members go straight to the chat; anyone else gets a join request instead.
            if (checkMemberDto.isIsGroupMember()){
                // A null avatar becomes a null Uri, since Uri.parse is not given a null string.
                Group g = new Group(checkMemberDto.getId(), checkMemberDto.getName(), checkMemberDto.getAvatar() == null ? null : Uri.parse(checkMemberDto.getAvatar()));
                //刷新群组信息
                RongIM.getInstance().refreshGroupInfoCache(g);
                // GROUP as the type with the group's id as target opens that group's chat rather
                // than a private one.
                Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
                String targetId = checkMemberDto.getId();
                String title = checkMemberDto.getName();
                Bundle bundle = new Bundle();
                //用来设置显示的 title ,开发者根据优先级，设置自己应用里对应的 UserInfo 里的 name ，或者讨论组里成员的 displayName 。如果都没有，应传空值
                if (!TextUtils.isEmpty(title))
                    bundle.putString("title", title); //加载会话页面时标题
                // The bundle holds a title only when the name was non-empty; otherwise the
                // conversation screen receives an empty bundle.
                RouteUtils.routeToConversationActivity(mContext, conversationType, targetId, bundle);
            }else{
                applyToGroup(groupId);
            }

        }
    }

    private void checkMember(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .checkMember(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<CheckMemberDto>(mContext, true) {
                    @Override
                    public void onSuccess(CheckMemberDto checkMemberDto, String log) {
                        // Stored before the views are filled, so any click from here on sees the
                        // new membership.
                        GroupInfoActivity.this.checkMemberDto = checkMemberDto;
                        Glide.with(mContext)
                                .load(checkMemberDto.getAvatar())
                                .apply(GlideUtils.GroupRequestOptions())
                                .into(imgAvatar);
                        txtName.setText(checkMemberDto.getName());
                        // A count of 12 shows as "（共12人）".
                        txtNum.setText("（共" + checkMemberDto.getCount() + "人）");
                        btnBtn.setText(checkMemberDto.isIsGroupMember() ? "发消息" : "加入群组");
                    }

                    @Override
                    public void onError(String msg, String log) {
                        showError(msg, log);
                    }
                });
    }

    private void applyToGroup(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .applyToGroup(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String str, String log) {
                        toast("操作成功");
                        // On success the screen closes; on error it stays open and the button can
                        // be tapped again.
                        finish();
                    }

                    @Override
                    public void onError(String msg, String log) {
                        showError(msg, log);
                    }
                });
    }
}
