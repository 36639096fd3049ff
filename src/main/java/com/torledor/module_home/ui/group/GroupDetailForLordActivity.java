/*
 * Administrator screen for one group chat. Each time it resumes it loads the member list, the
 * group settings and an upload token, then shows them. From here the user can change the group
 * name, announcement, avatar and three on/off settings, clear the local chat history, or dissolve
 * the group. Every settings change goes through updateSetting, which on success posts a
 * GroupOprationEvent and reloads the settings, so the views are redrawn from server data rather
 * than flipped locally. An avatar change runs a permission request, a square-cropped picture pick,
 * a Qiniu upload with the token from getToken, and then a settings update with the resulting URL.
 */
package com.torledor.module_home.ui.group;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.android.common.Common;
import com.library.android.dialog.CommonDialog;
import com.library.android.dialog.InputDialog;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.picture.PictureSelect;
import com.library.android.widget.ActionSheetDialog;
import com.library.android.widget.CircleImageView;
import com.library.android.widget.Toolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torledor.common_resources.api.CommonApi;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.dto.GroupMemberDto;
import com.torledor.common_resources.dto.LordGroupSettingDto;
import com.torledor.common_resources.dto.QiniuDto;
import com.torledor.common_resources.dto.UserInfoDto;
import com.torledor.common_resources.eventDto.GroupOprationEvent;
import com.torledor.common_resources.utils.GlideUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.adapter.GroupLordAdapter;
import com.torledor.module_home.im.IMManager;
import com.torledor.module_home.im.groupNotice.GroupNameEditMessage;
import com.torledor.module_home.im.groupNotice.GroupNoticeMessage;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.addFriend.AddFriendInfoActivity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * @class describe 管理员进入群详情页
 */
public class GroupDetailForLordActivity extends BaseActivity {

    /**
     * Request code shared by the camera and album crop calls in permissionSuccess, so
     * onActivityResult handles both with the same branch.
     */
    private static final int IMG_AVATAR = 1001;//头像选择请求码

    /**
     * Views bound by ButterKnife from the layout returned by bindLayout; the ids in the OnClick
     * list further down must match these bindings.
     */
    @BindView(R2.id.img_group)
    CircleImageView imgGroup;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_notice)
    TextView txtNotice;
    @BindView(R2.id.switch_btn_1)
    ImageView switchBtn1;
    @BindView(R2.id.switch_btn_2)
    ImageView switchBtn2;
    @BindView(R2.id.rcy_user)
    RecyclerView rcyUser;
    @BindView(R2.id.txt_more)
    TextView txtMore;
    @BindView(R2.id.txt_del_exit)
    TextView txtDelExit;
    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R2.id.switch_btn_3)
    ImageView switchBtn3;
    @BindView(R2.id.ll_group_announcement)
    LinearLayout llGroupAnnouncement;
    @BindView(R2.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R2.id.ll_group_avatar)
    LinearLayout llGroupAvatar;
    @BindView(R2.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R2.id.txt_clear_records)
    TextView txtClearRecords;

    /**
     * Created in initView around memberList; initView must run before initListener, which
     * registers the item callbacks on it.
     */
    private GroupLordAdapter groupLordAdapter;

    /**
     * True while the full member list is shown; toggled by the more/less link and reset to false
     * whenever members are reloaded.
     */
    private boolean isOpen; //是否展开群成员

    /**
     * Action-sheet labels: index 0 is the camera and index 1 the album, matching the switch in the
     * avatar sheet's item listener.
     */
    private String[] picTitles;

    /**
     * Complete member list from the server; it is replaced by the response list on each load.
     */
    private List<GroupMemberDto> memberAllList = new ArrayList<>(); //全部成员
    /**
     * The list given to the adapter. It holds the first six members when collapsed, or all of them
     * when expanded, and is always cleared and refilled in place before notifyDataSetChanged.
     */
    private List<GroupMemberDto> memberList = new ArrayList<>(); //中间列表

    /**
     * Last settings loaded by getGroupSetting; the dialogs prefill from it and the switches
     * compute their toggled value from it. Before the first load it is an empty instance.
     */
    private LordGroupSettingDto lordGroupSettingDto = new LordGroupSettingDto();

    /**
     * Set from the "id" extra, with empty as the default when the extra is absent; every request
     * and IM call on this screen uses it.
     */
    private String groupId = "";
    /**
     * Mute flag from the latest settings, "0" until they load; it is forwarded to the add-friend
     * screen when a non-friend member is opened.
     */
    private String isForbid = "0";

    /**
     * Upload domain and token from getToken. The avatar URL is the domain followed directly by the
     * upload key with no separator added, so domain D and key K give DK.
     */
    private String qnUrl="";
    private String qnToken="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_group_detail_for_lord;
    }

    @Override
    public void onGetIntentBundle(Bundle extras) {
        super.onGetIntentBundle(extras);
        this.groupId = extras.getString("id", "");
    }


    @Override
    public void initView() {
        picTitles = new String[]{"拍照", "从相册选择"};
        // Builds the upload manager once here so it exists before any picture result arrives.
        uploadImageConfig();
        // Four members per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        groupLordAdapter = new GroupLordAdapter(mContext, memberList);
        rcyUser.setLayoutManager(gridLayoutManager);
        rcyUser.setNestedScrollingEnabled(false);
        rcyUser.setAdapter(groupLordAdapter);
    }

    /**
     * Qiniu settings: files over the 1 MB put threshold are sent in 512 KB chunks, so a 3 MB
     * picture goes up as six chunks while a 600 KB one is sent in a single request. The connect
     * timeout is 10 s and the response timeout 60 s.
     */
    private void uploadImageConfig() {
        //自定义配置
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshold(1024 * 1024)    // 启用分片上传阈值
                .connectTimeout(10)           // 链接超时，单位秒
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .zone(FixedZone.zone2)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        //初始化上传管理器
        uploadManager  = new UploadManager(configuration);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The adapter reports three actions. Add and delete open the invite and remove screens
        // with the group id, and tapping a member looks the user up before choosing which profile
        // screen to open.
        groupLordAdapter.setOnItemClickListener(new GroupLordAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClick() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId",groupId);
                startActivity(bundle,InviteFriendsActivity.class);
            }

            @Override
            public void onItemDelClick() {
                Bundle bundle = new Bundle();
                bundle.putString("groupId",groupId);
                startActivity(bundle,DeleteFriendsActivity.class);
            }

            @Override
            public void onItemDetailClick(GroupMemberDto memberDto) {
                getUserInfo(memberDto.getUserId());
            }
        });
    }

    @Override
    public void apiRequest() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything is reloaded on every resume, so returning from the invite, remove, QR code or
        // profile screens shows fresh members and settings. A new upload token is also fetched
        // each time.
        getGroupMember(groupId);
        getGroupSetting(groupId);
        getToken();
    }



    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Runs after the requested permissions are granted. The request code chosen in the avatar
        // sheet selects camera or album; both crop to a 1:1 ratio and return under IMG_AVATAR.
        switch (requestCode) {
            case Common.PERSSION.CAMERA:
                PictureSelect.openCameraCrop(mContext, IMG_AVATAR, 1, 1);
                break;
            case Common.PERSSION.ALBUM:
                PictureSelect.openAlbumCrop(mContext, IMG_AVATAR, 1, 1);
                break;
        }
    }

    private List<LocalMedia> list;
    private String tempImage;
    private UploadManager uploadManager;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks only reach the superclass. Android delivers
        // results before onResume, so the upload uses the token stored by the previous resume.
        if (resultCode == RESULT_OK && requestCode == IMG_AVATAR) {
            list = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and its compressed file path is what gets
            // uploaded.
            tempImage = list.get(0).getCompressPath();
            // A random UUID serves as the storage key, so repeated uploads do not share a key and
            // each yields a different URL.
            String key = UUID.randomUUID().toString();
            uploadManager.put(tempImage, key, qnToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if(info.isOK()) {
                        String cover = qnUrl+key;
                        // The picture cache is cleared only after a successful upload. On failure
                        // the error is logged, a toast is shown, and no setting is changed.
                        PictureSelect.clearCache(mContext);
                        // Passes only the avatar and leaves the other setting arguments null.
                        updateSetting(groupId,null,cover,null,null,null,null,null);
                    } else {
                        Timber.e("图片上传"+info.error);
                        toast("上传失败，请稍后重试");
                    }
                }
            }, null);

        }
    }

    @OnClick({R2.id.txt_more, R2.id.ll_qrcode, R2.id.ll_group_name, R2.id.ll_group_announcement, R2.id.txt_clear_records, R2.id.txt_del_exit, R2.id.ll_group_avatar, R2.id.switch_btn_1, R2.id.switch_btn_2,R2.id.switch_btn_3})
    public void onClick(View view) {
        // One handler serves every clickable view, branching on the view id; the bundle is filled
        // only by branches that start another screen.
        Bundle bundle = new Bundle();
        if (view.getId() == R.id.txt_more) {
            // Expanding copies all members into memberList. Collapsing keeps the first six, or all
            // when there are six or fewer: twenty members collapse to six, while four stay four.
            isOpen = !isOpen;
            if (isOpen) {
                memberList.clear();
                memberList.addAll(memberAllList);
                groupLordAdapter.notifyDataSetChanged();
                txtMore.setText("收起");
            } else {
                memberList.clear();
                if (memberAllList.size() > 6) {
                    memberList.addAll(memberAllList.subList(0, 6));
                } else {
                    memberList.addAll(memberAllList);
                }
                groupLordAdapter.notifyDataSetChanged();
                txtMore.setText("查看更多");
            }
        } else if (view.getId() == R.id.ll_qrcode) {
            bundle.putString("groupId",groupId);
            startActivity(bundle,GroupQrcodeActivity.class);

        } else if (view.getId() == R.id.ll_group_name) {
            // 编辑群名称
            new InputDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .setTitleTxt("修改群名称")
                    .setTitleColor(Color.parseColor("#333333"))
                    .setNullTip("请输入群名称")
                    .setContentHint("请输入群名称")
                    .setContent(lordGroupSettingDto.getName())
                    .setContentMaxLength(12)
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setOnBtnClickListener(new InputDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isSubmit, String etContent) {
                            // The dialog prefills the current name, caps input at 12 characters
                            // and shows a tip on empty input; nothing happens on cancel.
                            if (isSubmit) {
                                // The rename is first announced to the group as a custom message.
                                // The setting is saved in both onSuccess and onError, so a failed
                                // IM send does not block the rename.
                                final GroupNameEditMessage groupNameEditMessage = GroupNameEditMessage.obtain(etContent);
                                Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP, groupNameEditMessage);
                                IMCenter.getInstance().sendMessage(message, "群名称修改", null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        Log.e("message", "成功了");
                                        updateSetting(groupId,etContent,null,null,null,null,null,null);
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        Log.e("message", "失败了:::" + errorCode);
                                        updateSetting(groupId,etContent,null,null,null,null,null,null);
                                    }
                                });
                            }
                        }
                    })
                    .show();

        } else if (view.getId() == R.id.ll_group_avatar) {
            // The sheet position picks the permission set: the camera needs storage and camera
            // permissions, the album only storage. The picker itself opens from permissionSuccess
            // once they are granted.
            new ActionSheetDialog.Builder(mContext)
                    .setCancelable(false)
                    .setNoTitle()
                    .addSheetItem(picTitles)
                    .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(int Position, String content) {

                            switch (Position) {
                                case 0:
                                    requestPermission(Common.PERSSION.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

                                    break;
                                case 1:
                                    requestPermission(Common.PERSSION.ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                    break;
                            }
                        }
                    })
                    .show();

        } else if (view.getId() == R.id.ll_group_announcement) {
            //编辑群公告
            new InputDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .setTitleTxt("修改群公告")
                    .setTitleColor(Color.parseColor("#333333"))
                    .setNullTip("请输入群公告")
                    .setContentHint("请输入群公告")
                    .setContent(lordGroupSettingDto.getNotice())
                    .setContentMaxLength(50)
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setOnBtnClickListener(new InputDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isSubmit, String etContent) {
                            // The announcement is capped at 50 characters and prefilled from the
                            // current notice; nothing happens on cancel.
                            if (isSubmit) {
                                final GroupNoticeMessage groupNoticeMessage = GroupNoticeMessage.obtain("群公告",etContent);
                                Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP, groupNoticeMessage);
                                IMCenter.getInstance().sendMessage(message, "群公告", null, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        Log.e("message", "成功了");
                                        // When the announcement message is delivered, its UId is
                                        // saved as noticeMsgId alongside the text. On a send error
                                        // the text is saved with no message id.
                                        updateSetting(groupId, null, null, etContent, message.getUId(), null, null, null);
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        Log.e("message", "失败了:::" + errorCode);
                                        updateSetting(groupId, null, null, etContent, null, null, null, null);
                                    }
                                });
                            }
                        }
                    })
                    .show();

        } else if (view.getId() == R.id.switch_btn_1) {
            // Each switch sends the opposite of its stored value: "1" becomes "0", and any other
            // value becomes "1". The image is not changed here; it updates when updateSetting
            // reloads the settings.
            updateSetting(groupId, null, null, null, null, lordGroupSettingDto.getIsConfirm().equals("1") ? "0" : "1", null,null);

        } else if (view.getId() == R.id.switch_btn_2) {
            //群禁言开关
            updateSetting(groupId, null, null, null, null, null, lordGroupSettingDto.getIsForbid().equals("1") ? "0" : "1",null);

        } else if (view.getId() == R.id.switch_btn_3) {
            // Same toggle rule, applied to the disable flag.
            updateSetting(groupId, null, null, null, null, null, null,lordGroupSettingDto.getIsDisable().equals("1") ? "0" : "1");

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
                            if (isSubmit) {
                                // Clears only this group's local conversation history, and only
                                // after the user confirms.
                                IMManager.getInstance().clearConversationMessage(groupId, Conversation.ConversationType.GROUP);
                            }
                        }
                    })
                    .show();
        } else if (view.getId() == R.id.txt_del_exit) {
            //解散该群
            new CommonDialog.Builder(mContext)
                    .setCanceledOnTouchOutside(false)
                    .isShowTitle(false)
                    .setContentTxt("确定解散该群吗？")
                    .setSubmitTxt("解散")
                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                    .setCancelTxt("再想想")
                    .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                        @Override
                        public void onClick(boolean isSubmit) {

                            if (isSubmit) {
                                // Dissolving runs only after confirmation; the request and the
                                // local cleanup are in dismissGroup.
                                dismissGroup(groupId);
                            }
                        }
                    })
                    .show();
        }
    }


    /**
     * 获取七牛云上传凭证
     */
    private void getToken() {
        // The token and domain are kept in fields for the next avatar upload. On error both keep
        // their previous values.
        Http.http.createApi(CommonApi.class)
                .getToken()
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<QiniuDto>(mContext) {
                    @Override
                    public void onSuccess(QiniuDto dto, String msg) {
                        qnUrl = dto.getDomain();
                        qnToken = dto.getToken();
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }

    /**
     * 获取群成员
     */
    private void getGroupMember(String targetId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getGroupMember(targetId)
                .compose(mContext.<List<GroupMemberDto>>applySchedulers())
                .subscribe(new RxObserver<List<GroupMemberDto>>(mContext, true) {
                    @Override
                    public void onSuccess(List<GroupMemberDto> dto, String msg) {
                        // The old lists are cleared before the response is taken. memberAllList
                        // then points at the response list itself, while memberList is refilled in
                        // place because it is the list the adapter was built with.
                        memberAllList.clear();
                        memberList.clear();
                        memberAllList = dto;
                        // More than six members shows the first six and the expand link; six or
                        // fewer shows all of them and hides the link. Either way the label and
                        // isOpen return to the collapsed state.
                        if (memberAllList.size() > 6) {
                            memberList.addAll(memberAllList.subList(0, 6));
                            txtMore.setVisibility(View.VISIBLE);
                        } else {
                            memberList.addAll(memberAllList);
                            txtMore.setVisibility(View.GONE);
                        }
                        groupLordAdapter.notifyDataSetChanged();
                        txtMore.setText("查看更多");
                        isOpen = false;
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }


    /**
     * 获取群设置
     */
    private void getGroupSetting(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getGroupSetting(groupId)
                .compose(mContext.<LordGroupSettingDto>applySchedulers())
                .subscribe(new RxObserver<LordGroupSettingDto>(mContext) {
                    @Override
                    public void onSuccess(LordGroupSettingDto dto, String msg) {
                        // isForbid is cached separately for the profile screen, and
                        // lordGroupSettingDto is replaced so later dialogs and toggles read these
                        // values.
                        isForbid = dto.getIsForbid();
                        lordGroupSettingDto = dto;
                        // The title shows the name and member count; name Team with count 8 gives
                        // "Team(8)".
                        toolbarTitle.setTitle(dto.getName() + "(" + dto.getCount() + ")");
                        txtName.setText(dto.getName());
                        Glide.with(mContext).load(dto.getAvatar()).apply(GlideUtils.GroupRequestOptions()).into(imgGroup);
                        // An empty or null notice shows a placeholder instead.
                        txtNotice.setText(TextUtils.isEmpty(dto.getNotice()) ? "未设置" : dto.getNotice());
                        // A switch shows the on image only for the exact value "1".
                        switchBtn1.setImageResource(dto.getIsConfirm().equals("1") ? R.mipmap.switch_true : R.mipmap.switch_false);
                        switchBtn2.setImageResource(dto.getIsForbid().equals("1") ? R.mipmap.switch_true : R.mipmap.switch_false);
                        switchBtn3.setImageResource(dto.getIsDisable().equals("1") ? R.mipmap.switch_true : R.mipmap.switch_false);
                        //刷新群信息缓存
                        Group group = new Group(dto.getId(), dto.getName(), dto.getAvatar() == null ? null : Uri.parse(dto.getAvatar()));
                        // Pushes the fresh name and avatar into the IM kit's group info cache. A
                        // null avatar is passed as a null Uri instead of being parsed.
                        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }


    /**
     * 编辑群设置
     */
    private void updateSetting(String id, String name, String avatar, String notice, String noticeMsgId, String isConfirm, String isForbid, String isDisable) {
        // After the group id the arguments are positional: name, avatar, notice, notice message
        // id, confirm flag, mute flag, disable flag. Callers pass null for every field they do not
        // change.
        Http.http.createApi(ContactPersonAPi.class)
                .updateSetting(id, name, avatar, notice, noticeMsgId, isConfirm, isForbid, isDisable)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("操作成功");
                        // The event carries the new name only when a non-empty name was part of
                        // this update; other updates post the event with just the type "1".
                        if (!TextUtils.isEmpty(name)) {
                            EventBus.getDefault().post(new GroupOprationEvent("1", name));
                        } else {
                            EventBus.getDefault().post(new GroupOprationEvent("1"));
                        }

                        // Settings are reloaded after every successful update so the views reflect
                        // server values.
                        getGroupSetting(id);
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
        Http.http.createApi(ContactPersonAPi.class)
                .getUserInfo(userId)
                .compose(mContext.<UserInfoDto>applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(UserInfoDto dto, String msg) {
                        Bundle bundle = new Bundle();
                        // Existing friends open the contact screen by the friend id from getFid.
                        // Others open the add-friend screen with the user id, source "4", this
                        // group's id and the cached mute flag.
                        if (dto.isIsAdd()) {

                            bundle.putString("id", dto.getFid());
                            startActivity(bundle, ContactPersonInfoActivity.class);
                        } else {
                            bundle.putString("userId", dto.getId());//userId
                            bundle.putString("source", "4");
                            bundle.putString("groupId",groupId);
                            bundle.putString("isForbid",isForbid);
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
     * 解散群
     */
    private void dismissGroup(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .dismissGroup(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast("操作成功");
                        // Posts the event with type "2", closes this screen, then removes the
                        // local conversation for the group.
                        EventBus.getDefault().post(new GroupOprationEvent("2"));
                        finish();
                        IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                    }

                    @Override
                    public void onError(String errorType, String errorMsg) {
                        showError(errorType, errorMsg);
                    }
                });
    }


}
