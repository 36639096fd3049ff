/*
 * Shows one user's profile and, when allowed, lets the current user send a friend request with an
 * optional remark. onGetIntentBundle copies userId, source, groupId and isForbid from the
 * launching bundle. initView uses source, isForbid and the logged-in user's id to decide whether
 * the request controls are shown, and apiRequest loads the profile. The add button sends userId,
 * source, the trimmed remark and groupId, and a successful request closes the screen.
 */
package com.torledor.module_home.ui.addFriend;

import android.net.Uri;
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
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.im.IMManager;

/**
 * Description：添加/查看好友详情 <br>
 */
public class AddFriendInfoActivity extends BaseActivity {

    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R2.id.txt_account)
    TextView txtAccount;
    @BindView(R2.id.et_remake)
    ClearEditText etRemake;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.img_user)
    RoundAngleImageView imgUser;
    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.ll_remake)
    LinearLayout llRemake;

    /**
     * Defaults used when the bundle lacks a key: no user, source "2", no group and not forbidden.
     */
    private String userId = "", source = "2", groupId = "", isForbid = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_add_friend_info;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        userId = bundle.getString("userId", "");
        source = bundle.getString("source", "2");
        groupId = bundle.getString("groupId", "");
        isForbid = bundle.getString("isForbid", "0");
    }

    @Override
    public void initView() {
        // Request controls are hidden for source "4" with isForbid "1", or when the profile is the
        // logged-in user's own. For example, source "2" for another user shows them. The strings
        // must match exactly, so isForbid "1" with any other source has no effect.
        if ((source.equals("4") && isForbid.equals("1")) || userId.equals(HawkUtils.getLoginDto().getId())) {
            viewLine.setVisibility(View.GONE);
            llRemake.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            llRemake.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void apiRequest() {
        getUserInfo(userId);
    }

    @OnClick({R2.id.btn_add})
    public void onClick(View view) {
        // The remark is trimmed, so whitespace-only input is sent as an empty string.
        if (view.getId() == R.id.btn_add) {
            //添加好友
            addFriend(userId, source, etRemake.getText().toString().trim(), groupId);
        }
    }

    private void getUserInfo(String userId) {
        Http.http.createApi(ContactPersonAPi.class).getUserInfo(userId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {

                    @Override
                    public void onSuccess(UserInfoDto result, String msg) {
                        // Fills the header, nickname and account lines, then refreshes the IM
                        // manager's cached name and avatar for this user.
                        Glide.with(mContext).load(result.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(imgUser);
                        txtName.setText(result.getNickname());
                        txtNickName.setText("昵称：" + result.getNickname());
                        txtAccount.setText("ID：" + result.getAccount());
                        // A null avatar is passed on as a null Uri, because Uri.parse throws on
                        // null.
                        IMManager.getInstance().updateUserInfoCache(result.getId(), result.getNickname(), result.getAvatar() == null ? null : Uri.parse(result.getAvatar()));
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        showError(errorCode, message);
                    }
                });
    }

    private void addFriend(String userId, String source, String remark, String groupId) {
        Http.http.createApi(ContactPersonAPi.class).addFriend(userId, source, remark, groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {

                    @Override
                    public void onSuccess(String result, String msg) {
                        // Closes the screen as soon as the server accepts the request; the toast
                        // says the other side still has to verify it.
                        toast("操作成功，等待对方验证~");
                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        showError(errorCode, message);
                    }
                });
    }

}
