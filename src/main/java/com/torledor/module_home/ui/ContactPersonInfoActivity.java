/*
 * Shows one friend's profile and lets the user open a private chat or change the remark.
 * apiRequest loads the details for the "id" extra. The success handler fills the views, keeps the
 * DTO and remark in fields, and updates the IM user cache. The remark dialog saves through
 * setRemark, which posts an event and then reloads the details, so the screen and the cache pick
 * up the new remark. The send button reads the stored DTO, so it depends on the details having
 * loaded.
 */
package com.torledor.module_home.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.android.dialog.InputDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.widget.RoundAngleImageView;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.MyFriendsDetailsDto;
import com.torledor.common_resources.enumDto.FriendsSourceEnum;
import com.torledor.common_resources.eventDto.PrivateOprationEvent;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.im.IMManager;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ContactPersonInfoActivity extends BaseActivity {
    @BindView(R2.id.img_user)
    RoundAngleImageView imgUser;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R2.id.txt_account)
    TextView txtAccount;
    @BindView(R2.id.txt_remake)
    TextView txtRemake;
    @BindView(R2.id.txt_source)
    TextView txtSource;
    @BindView(R2.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_contact_person_info;
    }
    /**
     * id holds the friend record id from the intent and is sent to both the detail and the remark
     * requests. remake mirrors the last loaded remark and pre-fills the dialog.
     */
    private String id="";
    private String remake="";
    @Override
    public void initView() {

    }
    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        id = bundle.getString("id", "");
    }

    @Override
    public void apiRequest() {
        myFriendsDetails(id);
    }


    @OnClick({R2.id.btn_send,R2.id.ll_remake})
    public void onClick(View view) {
        // This local id shadows the field of the same name. That is why the dialog callback below
        // reaches the field through ContactPersonInfoActivity.this.id.
        int id = view.getId();
        if (id == R.id.btn_send) {
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            // Until myFriendsDetails succeeds, this reads the placeholder DTO from the field
            // initializer.
            String targetId = myFriendsDetailsDto.getFriendId();
            String nickName = "";
            // The chat title prefers the remark and falls back to the nickname; remark "" with
            // nickname "Amy" gives "Amy". If both are empty, "title" is left out of the bundle.
            if (TextUtils.isEmpty(myFriendsDetailsDto.getRemark())){
                 nickName = myFriendsDetailsDto.getNickname();
            }else {
                 nickName = myFriendsDetailsDto.getRemark();
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(nickName)) {
                bundle.putString("title", nickName);
            }

            RouteUtils.routeToConversationActivity(mContext, conversationType,
                    targetId, bundle);
            // The profile closes once the chat screen is opened.
            finish();
        } else if (id == R.id.ll_remake) {
            new InputDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .setTitleTxt("备注")
                    .setTitleColor(Color.parseColor("#333333"))
                    .setNullTip("请输入备注")
                    .setContentHint("请输入备注")
                    .setContent(remake)
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setOnBtnClickListener(new InputDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean b, String result) {
                            // Only a true flag saves the entered text; otherwise the remark is
                            // left untouched.
                            if (b) {
                                setRemark(ContactPersonInfoActivity.this.id, result);
                            }
                        }

                    })
                    .show();
        }
    }

    private void myFriendsDetails(String id) {
        Http.http.createApi(ContactPersonAPi.class)
                .myFriendsDetails(id)
                .compose(mContext.<MyFriendsDetailsDto>applySchedulers())
                .subscribe(new RxObserver<MyFriendsDetailsDto>(mContext, true) {
                    @Override
                    public void onSuccess(MyFriendsDetailsDto data, String msg) {
                        // Kept so the send button and the remark dialog can use the latest server
                        // data.
                        myFriendsDetailsDto = data;
                        remake=data.getRemark();
                        Glide.with(mContext).load(data.getAvatar()).apply(GlideUtils.avatarRequestOptions()).into(imgUser);
                        // Same remark-else-nickname rule as the chat title, so the header and the
                        // chat title agree.
                        txtName.setText(TextUtils.isEmpty(data.getRemark())?data.getNickname():data.getRemark());
                        txtNickName.setText("昵称：" + data.getNickname());
                        txtAccount.setText("ID：" + data.getAccount());
                        txtRemake.setText(data.getRemark());
                        txtSource.setText(FriendsSourceEnum.of(data.getSource()));
                        // The IM cache gets the same display name, and the avatar as a Uri, or
                        // null when there is no avatar. This keeps the IM layer's name for this
                        // friend in line with this page.
                        IMManager.getInstance().updateUserInfoCache(data.getFriendId(),TextUtils.isEmpty(data.getRemark())?data.getNickname():data.getRemark(), data.getAvatar() == null ? null : Uri.parse(data.getAvatar()));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    private void setRemark(String id,String name) {
        Http.http.createApi(ContactPersonAPi.class)
                .setRemark(id,name)
                .compose(mContext.<String>applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("操作成功");
                        // Subscribers receive the new remark with type "1" before the reload
                        // starts.
                        EventBus.getDefault().post(new PrivateOprationEvent("1",name));
                        // Reloading refreshes the views, remake and the IM cache through
                        // myFriendsDetails's success handler.
                        myFriendsDetails(id);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * Starts as an empty DTO and is replaced on each successful load.
     */
    private MyFriendsDetailsDto myFriendsDetailsDto=new MyFriendsDetailsDto();
}
