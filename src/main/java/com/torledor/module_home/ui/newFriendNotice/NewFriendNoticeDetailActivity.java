/*
 * Shows one friend-request record that NewFriendNoticeActivity passes in a bundle, loads that
 * user's profile for the avatar, name and account, and lets the user accept with a remark. The
 * fields read from the bundle decide which views initView shows, so they must be filled before it
 * runs. A successful accept calls finishResult, and the list screen reloads when it gets RESULT_OK
 * for request code 1001.
 */
package com.torledor.module_home.ui.newFriendNotice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.ClearEditText;
import com.library.android.widget.RoundAngleImageView;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.UserInfoDto;
import com.torledor.common_resources.enumDto.FriendsSourceEnum;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;

/**
 * 添加好友申请
 */
public class NewFriendNoticeDetailActivity extends BaseActivity {

    @BindView(R2.id.img_user)
    RoundAngleImageView imgUser;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.ll_remake)
    LinearLayout llRemake;
    @BindView(R2.id.btn_status)
    Button btnStatus;
    @BindView(R2.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R2.id.txt_account)
    TextView txtAccount;
    @BindView(R2.id.txt_source)
    TextView txtSource;
    @BindView(R2.id.et_remake)
    ClearEditText etRemake;
    @BindView(R2.id.btn_agree)
    Button btnAgree;


    private String recordId;//记录id
    private String userId;//用户id
    /**
     * Status codes are the same strings that the list screen switches on.
     */
    private String status; //状态 1 待同意 2 同意 3已过期 4拒绝
    private String source;//来源 3名片 4群聊
    private boolean isMyRecord;//申请记录是否是自己发出的

    @Override
    public int bindLayout() {
        return R.layout.home_activity_new_friend_notice_detail;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Each key falls back to "" or false, so status is never null when initView calls equals
        // on it.
        recordId = bundle.getString("recordId", "");
        userId = bundle.getString("userId", "");
        status = bundle.getString("status", "");
        source = bundle.getString("source", "");
        isMyRecord = bundle.getBoolean("isMyRecord", false);
    }

    @Override
    public void initView() {
        // The agree button, like the remark row below, appears only for a pending record with
        // isMyRecord set. For example, status "3" hides agree and shows btnStatus with the expired
        // text.
        btnAgree.setVisibility(status.equals("1") && isMyRecord ? View.VISIBLE : View.GONE);
        // A pending record hides the status button; any other status shows it, with its text set
        // by the switch below.
        btnStatus.setVisibility(status.equals("1") ? View.GONE : View.VISIBLE);

        switch (status) {
            case "2":
                btnStatus.setText("已同意");
                break;
            case "3":
                btnStatus.setText("已过期");
                break;
            case "4":
                btnStatus.setText("已拒绝");
                break;
        }

        if (status.equals("1") && isMyRecord) {
            viewLine.setVisibility(View.VISIBLE);
            llRemake.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            llRemake.setVisibility(View.GONE);
        }
        // The source text comes from FriendsSourceEnum.of applied to the raw source string.
        txtSource.setText(FriendsSourceEnum.of(source));
    }

    @Override
    public void apiRequest() {
        // The profile is loaded with the userId taken from the bundle.
        getUserInfo(userId);
    }

    @OnClick({R2.id.btn_agree})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_agree) {
            // The remark is trimmed before sending and may be empty.
            agreeFriend(recordId, etRemake.getText().toString().trim());
        }
    }


    /**
     * 查看好友详情信息
     */
    private void getUserInfo(String userId) {
        Http.http.createApi(ContactPersonAPi.class).getUserInfo(userId).compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(UserInfoDto userInfoDto, String msg) {
                        // Fills the header and detail lines from the fetched profile; the nickname
                        // is used for both the title and the nickname line.
                        Glide.with(mContext).load(userInfoDto.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(imgUser);
                        txtName.setText(userInfoDto.getNickname());
                        txtNickName.setText("昵称：" + userInfoDto.getNickname());
                        txtAccount.setText("ID：" + userInfoDto.getAccount());
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }


    /**
     * 添加好友同意
     */
    private void agreeFriend(String recordId, String remark) {
        Http.http.createApi(ContactPersonAPi.class).agreeFriend(recordId, remark)
                .compose(mContext.applySchedulers()).subscribe(new RxObserver<String>(mContext, true) {
            @Override
            public void onSuccess(String result, String msg) {
                toast("操作成功");
                // Ends the screen through finishResult so that the list can refresh.
                finishResult();
            }

            @Override
            public void onError(String code, String msg) {
                showError(code, msg);
            }
        });
    }

}
