/*
 * Hosts the IM library's ConversationFragment for one private, group or system chat, chosen by the
 * title, targetId and ConversationType extras, and routes taps on its messages to the app's own
 * screens. onGetIntentBundle sets mTargetId and mConversationType, which initView, initListener
 * and apiRequest all read, so it has to run before them. initListener installs toolbar actions and
 * click listeners on the shared transfer, red packet, system message, contact card and avatar
 * contexts. apiRequest starts server calls whose replies set isGroupOwner and isForbid for later
 * clicks, while EventBus events received between onCreate and onDestroy retitle the screen or
 * close it.
 */
package com.torledor.module_home.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.library.android.dialog.CommonDialog;
import com.library.android.dialog.CommonDialog2;
import com.library.android.http.Http;
import com.library.android.http.RxObserver;
import com.library.android.utils.AppManager;
import com.library.android.widget.ActionSheetDialog;
import com.library.android.widget.Toolbar;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.base.BaseActivity;
import com.torledor.common_resources.common.Common;
import com.torledor.common_resources.dto.CardFriendsDto;
import com.torledor.common_resources.dto.CheckMemberOrGroupDto;
import com.torledor.common_resources.dto.GroupNoticeMsgDto;
import com.torledor.common_resources.dto.LordGroupSettingDto;
import com.torledor.common_resources.dto.MemberGroupSettingDto;
import com.torledor.common_resources.dto.UserInfoDto;
import com.torledor.common_resources.eventDto.GroupOprationEvent;
import com.torledor.common_resources.eventDto.PrivateOprationEvent;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.R;
import com.torledor.module_home.R2;
import com.torledor.module_home.im.IMManager;
import com.torledor.module_home.im.conversationProvider.CustomConversionClickListener;
import com.torledor.module_home.im.conversationProvider.CustomConversionContext;
import com.torledor.module_home.im.systemMsg.CustomSystemMessage;
import com.torledor.module_home.im.systemMsg.CustomSystemMsgClickListener;
import com.torledor.module_home.im.systemMsg.CustomSystemMsgContext;
import com.torledor.module_home.ui.CommonWebViewActivity;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.addFriend.AddFriendInfoActivity;
import com.torledor.module_home.ui.group.GroupDetailForLordActivity;
import com.torledor.module_home.ui.group.GroupDetailForMemberActivity;
import com.torledor.module_home.ui.redPacket.OpenRedPacketActivity;
import com.torledor.module_home.ui.redPacket.PrivateRedPacketReceiverDetailActivity;
import com.torledor.module_home.ui.redPacket.RedPacketReceiveDetailActivity;
import com.torledor.module_home.ui.transferMoney.TransferMoneyDetailActivity;
import com.torledor.module_redpacket.IReceiveRedPacketClickListener;
import com.torledor.module_redpacket.IRedPacketClickListener;
import com.torledor.module_redpacket.IRedPacketResultListener;
import com.torledor.module_redpacket.RedPacketContext;
import com.torledor.module_redpacket.message.ReceiveRedPacketMessage;
import com.torledor.module_redpacket.message.RedPacketMessage;
import com.torledor.module_transfer.ITransferClickListener;
import com.torledor.module_transfer.ITransferReceivedClickListener;
import com.torledor.module_transfer.ITransferResultListener;
import com.torledor.module_transfer.TransferContext;
import com.torledor.module_transfer.message.TransferMessage;
import com.torledor.module_transfer.message.TransferReceivedMessage;

import io.rong.contactcard.ContactCardContext;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MyConversationActivity extends BaseActivity {
    @BindView(R2.id.container)
    FrameLayout container;
    @BindView(R2.id.toolbar_title)
    Toolbar toolbarTitle;
    /**
     * Id of the peer user or group this chat is with; it goes into the detail screens' bundles and
     * is the groupId for every group request.
     */
    private String mTargetId;
    /**
     * Drives almost every branch below: PRIVATE, GROUP and SYSTEM each pick their own toolbar
     * icon, right-button action, extension modules and requests, and other types get none of
     * these.
     */
    private Conversation.ConversationType mConversationType;
    private String title = "";
    /**
     * Kept so onBackPressed can offer the back press to the fragment before closing the screen.
     */
    private ConversationFragment conversationFragment;
    /**
     * Written only by a successful creatorCheck reply and false until then, so a tap on the group
     * button before that reply opens the member detail screen.
     */
    private boolean isGroupOwner;//是否是群主
    /**
     * Starts at "0" and returns to "0" whenever the settings request fails; it is only read when
     * an avatar tap opens AddFriendInfoActivity.
     */
    private String isForbid = "0";//0  是不禁言  1 是禁言

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.home_activity_my_conversation;
    }

    @Override
    public void onGetIntentBundle(Bundle bundle) {
        super.onGetIntentBundle(bundle);
        // Missing extras fall back to empty strings, so the toolbar shows an empty title and
        // mTargetId is never null.
        title = bundle.getString("title", "");
        mTargetId = bundle.getString("targetId", "");
        // The extra is upper-cased to match the enum constant, e.g. "group" becomes "GROUP" and
        // gives GROUP; Locale.US keeps locales with other case rules, such as Turkish dotted i,
        // from altering the letters, and an empty or unknown value makes valueOf throw
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(bundle.getString("ConversationType", "").toUpperCase(Locale.US));
    }

    @Override
    public void initView() {
        // keyboardEnable lets the layout move up when the soft keyboard opens, so the message
        // input is not hidden behind it.
        ImmersionBar.with(this).keyboardEnable(true).init();
        toolbarTitle.setTitle(title);
        // Private and system chats share the "more" icon, groups get the group icon, and any other
        // type leaves the right button without an icon.
        if (mConversationType == Conversation.ConversationType.PRIVATE || mConversationType == Conversation.ConversationType.SYSTEM) {
            toolbarTitle.setRightDrawable(R.mipmap.icon_more);
        } else if (mConversationType == Conversation.ConversationType.GROUP) {
            toolbarTitle.setRightDrawable(R.mipmap.icon_group_right);
        }
        // 加载聊天界面所需要的Fragment
        conversationFragment = new ConversationFragment();
        // replace puts the fragment into the container, and a commit runs later rather than at
        // once, so the fragment is attached some time after initView returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, conversationFragment);
        transaction.commit();
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Each branch sends mTargetId under the key "id"; only the target screen differs.
                if (mConversationType == Conversation.ConversationType.PRIVATE) {//私聊
                    bundle.putString("id", mTargetId);
                    startActivity(bundle, ConversationMoreActivity.class);
                } else if (mConversationType == Conversation.ConversationType.GROUP) {//群聊
                    // Owner status comes from the asynchronous creatorCheck reply, so this choice
                    // reflects whatever that reply said, or false if it has not arrived.
                    if (isGroupOwner) {//群主
                        bundle.putString("id", mTargetId);
                        startActivity(bundle, GroupDetailForLordActivity.class);
                    } else {//群成员
                        bundle.putString("id", mTargetId);
                        startActivity(bundle, GroupDetailForMemberActivity.class);
                    }
                } else if (mConversationType == Conversation.ConversationType.SYSTEM) {//系统消息清空
                    // The sheet offers a single item, so position 0 is the only choice that clears
                    // messages; it clears the SYSTEM conversation of the rc_user_admin account,
                    // not of mTargetId.
                    new ActionSheetDialog.Builder(mContext)
                            .setCancelable(false)
                            .addSheetItem(new String[]{
                                    "清空消息"
                            })
                            .setNoTitle()
                            .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, String item) {
                                    if (position == 0) {
                                        IMManager.getInstance().clearConversationMessage(Common.RCloud_KEY.rc_user_admin, Conversation.ConversationType.SYSTEM);
                                    }
                                }
                            })
                            .show();
                }
            }
        });

        toolbarTitle.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the toolbar arrow through onBackPressed gives it the same fragment-first
                // handling as the hardware back key.
                onBackPressed();
            }
        });

        // 添加转账消息扩展模块
        if (mConversationType == Conversation.ConversationType.PRIVATE) {
            editTransferExtensionModule();
        }
        // 添加红包消息扩展模块【单聊】【群聊】
        if (mConversationType == Conversation.ConversationType.PRIVATE || mConversationType == Conversation.ConversationType.GROUP) {
            editRedPacketExtensionModule();
        }

        //系统消息点击效果
        CustomSystemMsgContext.getInstance().setCustomSystemMsgClickListener(new CustomSystemMsgClickListener() {
            @Override
            public void onSystemMsgClick(View view, CustomSystemMessage customSystemMessage, UiMessage uiMessage) {
                // Only types 1, 2, 3, 5 and 6 open a screen; any other value returns without doing
                // anything.
                switch (customSystemMessage.getCustomType()) {
                    case "1":   //文章
                        Bundle bundle = new Bundle();
                        bundle.putString("articleId", customSystemMessage.getMsgId());
                        startActivity(bundle, CommonWebViewActivity.class);
                        break;
                    case "2":    //充值
                        // ARouter resolves the path to a screen in another module and passes
                        // recordId as an extra; nothing is returned here.
                        ARouter.getInstance().build("/module_mine/recharge_record_detail")
                                .withString("recordId", customSystemMessage.getMsgId()).navigation();
                        break;
                    case "3":   //提现
                        ARouter.getInstance().build("/module_mine/withdraw_record_detail")
                                .withString("recordId", customSystemMessage.getMsgId()).navigation();
                        break;
                    case "4":

                        break;
                    case "5":   //转账
                        // Transfer and red packet records also pass the message's name along with
                        // the record id.
                        ARouter.getInstance().build("/module_mine/transfer_record_detail")
                                .withString("recordId", customSystemMessage.getMsgId()).withString("name", customSystemMessage.getName())
                                .navigation();
                        break;
                    case "6":    //红包
                        ARouter.getInstance().build("/module_mine/redbag_record_detail").withString("recordId", customSystemMessage.getMsgId())
                                .withString("name", customSystemMessage.getName())
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });

        CustomConversionContext.getInstance().setCustomConversionClickListener(new CustomConversionClickListener() {
            @Override
            public void onCustomUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
                // Avatar taps in other conversation types are ignored; the chat's targetId is
                // passed on as the groupId argument, which in a private chat is the peer's user
                // id.
                if (conversationType.equals(Conversation.ConversationType.GROUP) || conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                    getUserInfoAvatar(user.getUserId(), targetId);
                }
            }
        });


    }

    @Override
    public void apiRequest() {
        // The three group requests are started together and their replies come back in no fixed
        // order, so each one updates its own state alone.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            //判断是否是群主 群主有群设置，群成员没有群设置
            creatorCheck(mTargetId);
            //获取群公告
            getGroupNoticeMsg(mTargetId);

            //检查是否在群内
            checkMemberOrGroup(mTargetId);
        }
        if (mConversationType == Conversation.ConversationType.PRIVATE || mConversationType == Conversation.ConversationType.GROUP) {
            // The card friend list is fetched once per screen; the contact card module gets its
            // providers only after this reply arrives, and a failure leaves them unset.
            getCardFriend("");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer calls back into a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 群操作事件：退出群时关闭页面，修改群名时更新标题
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GroupOprationEvent event) {
        // Type "2" closes the screen in any conversation, while type "1" only renames it when this
        // is a group chat and the new name is not empty.
        if (event.getOprationType().equals("2")) {//自己从群内退出群或者被永久移出群，关闭页面
            finish();
        } else if (event.getOprationType().equals("1")) {//修改会话页面标题title
            if (!TextUtils.isEmpty(event.getOprationName()) && mConversationType.equals(Conversation.ConversationType.GROUP)) {
                title = event.getOprationName();
                toolbarTitle.setTitle(title);
            }
        }
    }

    /**
     * 私聊操作事件：修改会话页面标题
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PrivateOprationEvent event) {
        // Private events rename the screen only in a private chat and only with a non-empty name;
        // other event types are ignored.
        if (event.getOprationType().equals("1")) {//修改会话页面标题title
            if (!TextUtils.isEmpty(event.getOprationName()) && mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                title = event.getOprationName();
                toolbarTitle.setTitle(title);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ConversationFragment.onBackPressed returns true when it handled the press itself; only
        // when it returns false does the activity close, and with a null fragment the press does
        // nothing.
        if (conversationFragment != null && !conversationFragment.onBackPressed()) {

            finish();
            // The main screen's route is resolved without navigating: LogisticsCenter.completion
            // fills in the Postcard's destination class, which is then used to close every other
            // activity that AppManager tracks, leaving the main screen on top.
            Postcard tPost = ARouter.getInstance().build("/module_main/main");
            LogisticsCenter.completion(tPost);
            Class tClass = tPost.getDestination();
            Timber.e("tClass.getName():"+ tClass.getName());
            AppManager.getInstance().finishActivitiesWithoutTarget(tClass);
        }
    }

    /**
     * 是否是群主
     *
     * @param groupId
     */
    private void creatorCheck(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .creatorCheck(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<Boolean>(mContext) {
                    @Override
                    public void onSuccess(Boolean data, String msg) {
                        // Owners fetch the group settings and members their own mute state; both
                        // requests set isForbid, and exactly one of them starts for each
                        // successful reply.
                        isGroupOwner = data;
                        if (isGroupOwner) {
                            getGroupSetting(groupId);
                        } else {
                            getIsMute(groupId);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // On failure isGroupOwner stays false and neither settings request starts,
                        // so isForbid keeps "0".
                        showError(code, msg);
                    }
                });
    }

    /**
     * 为扩展模块设置联系卡片列表
     */
    private void getCardFriend(String keyword) {
        Http.http.createApi(ContactPersonAPi.class)
                .getCardFriend(keyword)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<List<CardFriendsDto>>(mContext) {
                    @Override
                    public void onSuccess(List<CardFriendsDto> cardFriendsDtoList, String msg) {
                        // The list is captured by the providers built below, so later card
                        // requests read this snapshot and not fresh server data.
                        editContactCardExtensionModule(cardFriendsDtoList);
                    }

                    @Override
                    public void onError(String code, String msg) {
                    }
                });
    }

    /**
     * 名片消息扩展模块
     *
     * @param cardFriendsDtoList
     */
    private void editContactCardExtensionModule(List<CardFriendsDto> cardFriendsDtoList) {
        //为扩展模块设置联系卡片提供者
        ContactCardContext.getInstance().setContactCardInfoProvider(new IContactCardInfoProvider() {
            //获取该用户所有的好友信息
            @Override
            public void getContactAllInfoProvider(IContactCardInfoCallback contactCardInfoCallback) {
                // Only entries of type "1" become UserInfo entries, a null avatar string gives a
                // null Uri, and an empty or null list still calls back with an empty list.
                List<UserInfo> infos = new ArrayList<>();
                if (cardFriendsDtoList != null && cardFriendsDtoList.size() > 0) {
                    for (CardFriendsDto cardFriendsDto : cardFriendsDtoList) {
                        //1-个人
                        if (cardFriendsDto.getType().equals("1")) {
                            // Name and avatar come straight from the entry; a non-empty remark is
                            // added separately as JSON in the extra field.
                            UserInfo userInfo = new UserInfo(cardFriendsDto.getId(), cardFriendsDto.getName(), cardFriendsDto.getAvatar() == null ? null : Uri.parse(cardFriendsDto.getAvatar()));
                            if (cardFriendsDto.getType().equals("1") && !TextUtils.isEmpty(cardFriendsDto.getRemark())) {
                                JsonObject jsonObject = new JsonObject();
                                // For a remark of "Bob" the extra becomes {"displayName":"Bob"};
                                // entries without a remark keep no extra.
                                jsonObject.addProperty("displayName", cardFriendsDto.getRemark());
                                userInfo.setExtra(jsonObject.toString());
                            }
                            infos.add(userInfo);
                        }
                    }
                }
                //这里把该用户其他好友信息组装好后以callBack形式传出
                contactCardInfoCallback.getContactCardInfoCallback(infos);
            }

            //获取指定userId的userInfo
            @Override
            public void getContactAppointedInfoProvider(String userId, String name, String content, IContactCardInfoCallback contactCardInfoCallback) {
                // The name and content arguments are only logged; the search below uses userId
                // alone.
                Timber.e("userId=" + userId + ",name=" + name);
                //从好友列表中获取这个userId对应的用户信息
                List<UserInfo> infos = new ArrayList<>();
                if (cardFriendsDtoList != null && cardFriendsDtoList.size() > 0) {
                    for (CardFriendsDto cardFriendsDto : cardFriendsDtoList) {
                        //1-个人
                        if (cardFriendsDto.getType().equals("1") && cardFriendsDto.getId().equals(userId)) {
                            UserInfo userInfo = new UserInfo(cardFriendsDto.getId(), cardFriendsDto.getName(), cardFriendsDto.getAvatar() == null ? null : Uri.parse(cardFriendsDto.getAvatar()));
                            infos.add(userInfo);
                        }
                    }
                }
                //这里把该用户信息组装好后以callBack形式传出
                contactCardInfoCallback.getContactCardInfoCallback(infos);
            }
        });
        //为扩展模块设置联系卡片的点击事件
        ContactCardContext.getInstance().setiContactCardClickListener(new IContactCardClickListener() {
            @Override
            public void onContactCardClick(View view, ContactMessage contactMessage) {
                // A card tap asks the server who the card's user is before choosing between the
                // friend screen and the add-friend screen.
                if (contactMessage != null) {
                    Timber.e("id===" + contactMessage.getId());
                    Timber.e("ContactMessage===" + contactMessage.toString());
                    getUserInfo(contactMessage.getId());
                } else {
                    toast("此版本暂未支持此消息");
                }
            }
        });
    }

    /**
     * 添加转账消息扩展模块
     */
    private void editTransferExtensionModule() {
        TransferContext.getInstance().setiTransferResultListener(new ITransferResultListener() {
            @Override
            public void onTransferResultClick(int requestCode, int resultCode, Intent intent) {

            }
        });
        TransferContext.getInstance().setiTransferClickListener(new ITransferClickListener() {
            @Override
            public void onTransferClick(View view, TransferMessage transferMessage, UiMessage uiMessage) {
                // A transfer message tap sends its transferId, the message UId and the chat's
                // mTargetId to the detail screen.
                if (transferMessage != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("transferId", transferMessage.getTransferId());
                    bundle.putString("messageUId", uiMessage.getMessage().getUId());
                    bundle.putString("mTargetId", mTargetId);
                    startActivity(bundle, TransferMoneyDetailActivity.class);
                } else {
                    toast("此版本暂未支持此消息");
                }
            }
        });
        TransferContext.getInstance().setiTransferReceivedClickListener(new ITransferReceivedClickListener() {
            @Override
            public void onTransferReceivedClick(View view, TransferReceivedMessage transferReceivedMessage, UiMessage uiMessage) {
                // A received-transfer tap passes only the transferId, unlike the transfer message
                // tap above.
                if (transferReceivedMessage != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("transferId", transferReceivedMessage.getTransferId());
                    startActivity(bundle, TransferMoneyDetailActivity.class);
                } else {
                    toast("此版本暂未支持此消息");
                }
            }
        });
    }

    /**
     * 添加红包消息扩展模块
     */
    private void editRedPacketExtensionModule() {
        //红包页面返回结果监听器
        RedPacketContext.getInstance().setiRedPacketResultListener(new IRedPacketResultListener() {
            @Override
            public void onRedPacketResultClick(int requestCode, int resultCode, Intent intent) {

            }
        });

        //红包消息点击监听器：单聊中自己发的红包查看详情，否则在已开通钱包时打开红包
        RedPacketContext.getInstance().setiRedPacketClickListener(new IRedPacketClickListener() {

            @Override
            public void onRedPacketClick(View view, RedPacketMessage redPacketMessage, UiMessage uiMessage) {
                if (redPacketMessage != null) {
                    Bundle bundle = new Bundle();
                    // Only in a private chat does a packet sent by the current user open the
                    // receiver detail; in a group chat even one's own packet goes through the
                    // wallet check and the open screen.
                    if (mConversationType == Conversation.ConversationType.PRIVATE && redPacketMessage.getSendUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {//发送者是自己
                        bundle.putString("redPacketId", redPacketMessage.getRedPacketId());
                        startActivity(bundle, PrivateRedPacketReceiverDetailActivity.class);
                    } else {
                        // An empty stored wallet id counts as no wallet: the dialog offers the
                        // real-name verification route, and the chat screen stays open underneath.
                        if (TextUtils.isEmpty(HawkUtils.getWalletId())) {
                            new CommonDialog.Builder(mContext)
                                    .setCanceledOnTouchOutside(false)
                                    .isShowTitle(false)
                                    .setContentTxt("你还未开通钱包，请先进行实名认证开通钱包")
                                    .setSubmitTxt("去开通")
                                    .setSubmitsBackgroundRes(R.drawable.bg_dialog_right_logout)
                                    .setCancelTxt("取消")
                                    .setOnBtnClickListener(new CommonDialog.Builder.OnBtnClickListener() {
                                        @Override
                                        public void onClick(boolean isOK) {
                                            if (isOK) {

                                                ARouter.getInstance().build("/module_mine/verified_real_name").navigation();

                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            // The open screen gets the packet, its sender, the message UId, the
                            // chat id and the chat type name in lower case.
                            bundle.putString("redPacketId", redPacketMessage.getRedPacketId());
                            bundle.putString("sendRedPacketUserId", redPacketMessage.getSendUserId());
                            bundle.putString("messageUId", uiMessage.getMessage().getUId());
                            bundle.putString("mTargetId", mTargetId);
                            bundle.putString("conversationType", mConversationType.getName().toLowerCase());
                            startActivityFromCenter(bundle, OpenRedPacketActivity.class);
                        }
                    }
                } else {
                    toast("此版本暂未支持此消息");
                }
            }
        });

        //领取红包消息后的回调监听器 - 查看红包明细
        RedPacketContext.getInstance().setiReceiveRedPacketClickListener(new IReceiveRedPacketClickListener() {
            @Override
            public void onReceiveRedPacketClick(View view, ReceiveRedPacketMessage receiveRedPacketMessage, UiMessage uiMessage) {
                if (receiveRedPacketMessage != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("redPacketId", receiveRedPacketMessage.getRedPacketId());
                    // Private chats open the private receiver detail and group chats the group
                    // receive detail; for any other type the tap does nothing.
                    if (mConversationType == Conversation.ConversationType.PRIVATE) {
                        startActivity(bundle, PrivateRedPacketReceiverDetailActivity.class);
                    } else if (mConversationType == Conversation.ConversationType.GROUP) {
                        startActivity(bundle, RedPacketReceiveDetailActivity.class);
                    }
                } else {
                    toast("此版本暂未支持此消息");
                }
            }
        });

    }

    /**
     * 联系卡片扩展模块点击事件
     *
     * @param id
     */
    private void getUserInfo(String id) {
        Http.http.createApi(ContactPersonAPi.class)
                .getUserInfo(id)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(UserInfoDto result, String msg) {
                        Bundle bundle = new Bundle();
                        // Friends open the contact screen keyed by result.getFid() under "id",
                        // while non-friends open the add-friend screen keyed by result.getId()
                        // under "userId".
                        if (result.isIsAdd()) {//是好友
                            bundle.putString("id", result.getFid());
                            startActivity(bundle, ContactPersonInfoActivity.class);
                        } else {
                            bundle.putString("userId", result.getId());
                            bundle.putString("source", "3");
                            startActivity(bundle, AddFriendInfoActivity.class);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 会话界面某个用户头像点击事件
     *
     * @param id
     */
    private void getUserInfoAvatar(String id, String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getUserInfo(id)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<UserInfoDto>(mContext, true) {
                    @Override
                    public void onSuccess(UserInfoDto result, String msg) {
                        Bundle bundle = new Bundle();
                        // Same branching as getUserInfo, except that the add-friend screen also
                        // gets the groupId and the current isForbid.
                        if (result.isIsAdd()) {//是好友
                            bundle.putString("id", result.getFid());
                            startActivity(bundle, ContactPersonInfoActivity.class);
                        } else {
                            bundle.putString("userId", result.getId());
                            bundle.putString("source", "4");
                            bundle.putString("groupId", groupId);
                            // The value is whatever the last settled settings reply set, or "0" if
                            // none has settled yet.
                            bundle.putString("isForbid", isForbid);
                            startActivity(bundle, AddFriendInfoActivity.class);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }

    /**
     * 获取群设置
     *
     * @param groupId
     */
    private void getGroupSetting(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getGroupSetting(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<LordGroupSettingDto>(mContext) {
                    @Override
                    public void onSuccess(LordGroupSettingDto data, String msg) {
                        // The owner's group-wide setting becomes this screen's isForbid.
                        isForbid = data.getIsForbid();

                    }

                    @Override
                    public void onError(String code, String msg) {
                        // A failed request resets isForbid to "0" instead of keeping an earlier
                        // value.
                        isForbid = "0";
                    }
                });
    }

    /**
     * 获取个人在群聊中的禁言状态
     *
     * @param groupId
     */
    private void getIsMute(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getIsMute(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<MemberGroupSettingDto>(mContext) {
                    @Override
                    public void onSuccess(MemberGroupSettingDto data, String msg) {
                        // The member's own mute state becomes this screen's isForbid.
                        isForbid = data.getIsForbid();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        isForbid = "0";
                    }
                });

    }

    /**
     * 获取群公告并显示
     *
     * @param groupId
     */
    private void getGroupNoticeMsg(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .getGroupNoticeMsg(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<GroupNoticeMsgDto>(mContext) {
                    @Override
                    public void onSuccess(GroupNoticeMsgDto data, String msg) {

                        // The notice message is looked up in the local message store by its UId;
                        // the dialog shows only when that message is found and still unread, and a
                        // lookup error shows nothing.
                        RongIMClient.getInstance().getMessageByUid(data.getNoticeMsgUid(), new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                                if (message != null && !message.getReceivedStatus().isRead()) {
                                    new CommonDialog2.Builder(mContext)
                                            .setCanceledOnTouchOutside(false)
                                            .setTitleTxt("群公告")
                                            .setContentTxt(data.getNotice())
                                            .setSubmitTxt("关闭")
                                            .setSubmitTxtColor(getResources().getColor(R.color.white))
                                            .setSubmitsBackgroundRes(R.drawable.bg_dialog_bottom_1)
                                            .show();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

                    }

                    @Override
                    public void onError(String code, String msg) {
                    }
                });
    }

    /**
     * 检查成员是否在群内
     *
     * @param groupId
     */
    private void checkMemberOrGroup(String groupId) {
        Http.http.createApi(ContactPersonAPi.class)
                .checkMemberOrGroup(groupId)
                .compose(mContext.applySchedulers())
                .subscribe(new RxObserver<CheckMemberOrGroupDto>(mContext) {
                    @Override
                    public void onSuccess(CheckMemberOrGroupDto data, String msg) {
                        // A group that no longer exists gets a dialog that cannot be dismissed any
                        // other way; tapping the button closes the screen and removes the group
                        // conversation from the local list.
                        if (!data.isHaveGroup()) {//是否具有该群聊
                            new CommonDialog2.Builder(mContext)
                                    .setCanceledOnTouchOutside(false).setCancelable(false)
                                    .isShowTitle(true)
                                    .setTitleTxt("群通知")
                                    .setSubmitTxt("好的").setContentTxt("该群已被群主解散！")
                                    .setOnBtnClickListener(new CommonDialog2.Builder.OnBtnClickListener() {
                                        @Override
                                        public void onClick(boolean isOK) {
                                            if (isOK) {
                                                finish();
                                                IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            // Checked only when the group still exists: a user no longer in it
                            // gets the same forced dialog and removal, and a current member sees
                            // nothing.
                            if (!data.isGroupMember()) {//成员是否在群里
                                new CommonDialog2.Builder(mContext)
                                        .setCanceledOnTouchOutside(false).setCancelable(false)
                                        .isShowTitle(true)
                                        .setTitleTxt("群通知")
                                        .setSubmitTxt("好的").setContentTxt("您已被移出该群聊！")
                                        .setOnBtnClickListener(new CommonDialog2.Builder.OnBtnClickListener() {
                                            @Override
                                            public void onClick(boolean isOK) {
                                                if (isOK) {
                                                    finish();
                                                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null);
                                                }
                                            }
                                        })
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                    }
                });

    }

}
