/*
 * Sets up the RongCloud IM kit once per process and holds the hooks it calls back into. init
 * registers the custom conversation screen, three custom message types with their renderers, the
 * red packet, transfer and contact card plugins, the portrait click forwarder, the user and group
 * info providers and a connection listener. The info providers fetch from the server. Requests
 * made on the main thread are moved to the io scheduler and de-duplicated through loadingIds. The
 * connection listener logs the user out on kick, bad token or block, and the public update and
 * clear methods act on the kit's cache and message store.
 */
package com.torledor.module_home.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.bean.HttpResult;
import com.library.android.http.Http;
import com.library.android.utils.AppManager;
import com.orhanobut.hawk.Hawk;
import com.torledor.common_resources.api.ContactPersonAPi;
import com.torledor.common_resources.common.Common;
import com.torledor.common_resources.dto.CheckMemberDto;
import com.torledor.common_resources.dto.UserInfoDto;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.im.conversationProvider.CustomConversionClickListener;
import com.torledor.module_home.im.conversationProvider.CustomConversionContext;
import com.torledor.module_home.im.groupNotice.GroupNameEditMessage;
import com.torledor.module_home.im.groupNotice.GroupNameEditMessageItemProvider;
import com.torledor.module_home.im.groupNotice.GroupNoticeMessage;
import com.torledor.module_home.im.groupNotice.GroupNoticeMessageItemProvider;
import com.torledor.module_home.im.systemMsg.CustomSystemMessage;
import com.torledor.module_home.im.systemMsg.CustomSystemMessageItemProvider;
import com.torledor.module_home.ui.chat.MyConversationActivity;
import com.torledor.module_home.ui.redPacket.SendRedPacketActivity;
import com.torledor.module_home.ui.transferMoney.TransferMoneyActivity;
import com.torledor.module_redpacket.IRedPacketInputProvider;
import com.torledor.module_redpacket.RedPacketExtensionModule;
import com.torledor.module_transfer.ITransferInputProvider;
import com.torledor.module_transfer.TransferExtensionModule;

import io.reactivex.schedulers.Schedulers;
import io.rong.contactcard.ContactCardExtensionModule;
import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * 融云IM管理：初始化、自定义消息及模板、扩展模块、用户和群组信息、连接状态监听
 */
public class IMManager {

    /**
     * Volatile so that a thread reading a non-null instance in the unlocked check also sees it
     * fully constructed.
     */
    private static volatile IMManager instance;

    /**
     * 主线程上被问到、正在后台请求的用户或群组id，同一个id只请求一次
     */
    private final Set<String> loadingIds = ConcurrentHashMap.newKeySet();

    private IMManager() {
    }

    public static IMManager getInstance() {
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check inside the lock stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，Application中调用，须在连接IM之前
     */
    public void init(Application application) {
        // Initialises the kit with the app key from the shared constants; every registration that
        // follows is made against this initialised kit.
        IMCenter.init(application, Common.RCloud_KEY.rc_dev_appkey, false);
        // 使用自己的会话页面
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationActivity.class);
        initMessageAndTemplate();
        initExtensionModule();
        initConversationClick();
        initInfoProvider();
        initConnectStateChangeListener();
    }

    /**
     * 注册自定义消息类型及其展示模板
     */
    private void initMessageAndTemplate() {
        // Each type is registered with the client so that messages with its tag are built as this
        // class, and is paired with the provider that renders it in the conversation.
        RongIMClient.registerMessageType(GroupNoticeMessage.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new GroupNoticeMessageItemProvider());
        RongIMClient.registerMessageType(GroupNameEditMessage.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new GroupNameEditMessageItemProvider());
        RongIMClient.registerMessageType(CustomSystemMessage.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new CustomSystemMessageItemProvider());
    }

    /**
     * 注册扩展模块：红包、转账、名片。气泡的点击监听由会话页面设置到RedPacketContext/TransferContext
     */
    private void initExtensionModule() {
        // The red packet plugin opens SendRedPacketActivity for the current conversation, passing
        // its target id and the conversation type's name; launching through the extension routes
        // the result back to the plugin module by request code.
        RongExtensionManager.getInstance().registerExtensionModule(new RedPacketExtensionModule(new IRedPacketInputProvider() {
            @Override
            public void onRedPacketPluginClick(int requestCode, Activity activity, RongExtension extension, IPluginModule pluginModule) {
                Intent intent = new Intent(activity, SendRedPacketActivity.class);
                intent.putExtra("targetId", extension.getTargetId());
                intent.putExtra("conversationType", extension.getConversationType().getName());
                extension.startActivityForPluginResult(intent, requestCode, pluginModule);
            }
        }));
        // The transfer plugin passes only the target id, not the conversation type.
        RongExtensionManager.getInstance().registerExtensionModule(new TransferExtensionModule(new ITransferInputProvider() {
            @Override
            public void onTransferPluginClick(int requestCode, Activity activity, RongExtension extension, IPluginModule pluginModule) {
                Intent intent = new Intent(activity, TransferMoneyActivity.class);
                intent.putExtra("targetId", extension.getTargetId());
                extension.startActivityForPluginResult(intent, requestCode, pluginModule);
            }
        }));
        RongExtensionManager.getInstance().registerExtensionModule(new ContactCardExtensionModule());
    }

    /**
     * 会话页面头像点击，交给会话页面设置的CustomConversionClickListener
     */
    private void initConversationClick() {
        // Returning true marks the click as handled; when no conversation screen has set a
        // listener, false leaves the click to the kit.
        RongConfigCenter.conversationConfig().setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
                CustomConversionClickListener listener = CustomConversionContext.getInstance().getCustomConversionClickListener();
                if (listener != null) {
                    listener.onCustomUserPortraitClick(context, conversationType, user, targetId);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 用户和群组信息提供者：按问到的id向服务器请求。
     * 在主线程上不能请求网络，先返回null，后台请求到后刷新缓存
     */
    private void initInfoProvider() {
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Off the main thread the caller can wait, so the server is asked synchronously
                // and the result, possibly null, is returned directly.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    return requestUserInfo(userId);
                }
                // Set.add returns false while the same id is still being fetched, so repeated
                // main-thread asks start only one request: three asks for user 42 give three nulls
                // and a single fetch. The prefix keeps a user and a group with the same id apart.
                if (loadingIds.add("user_" + userId)) {
                    Schedulers.io().scheduleDirect(() -> {
                        UserInfo userInfo = requestUserInfo(userId);
                        // The id is released before the cache refresh, whether or not the request
                        // succeeded, so a later ask after a failure starts a new fetch.
                        loadingIds.remove("user_" + userId);
                        if (userInfo != null) {
                            // Pushing the result into the kit's cache is how a main-thread caller
                            // that got null ends up with the real info.
                            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                        }
                    });
                }
                return null;
            }
        }, true);
        RongUserInfoManager.getInstance().setGroupInfoProvider(new UserDataProvider.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    return requestGroupInfo(groupId);
                }
                // Same scheme as for users, keyed with the group_ prefix and refreshing the group
                // cache.
                if (loadingIds.add("group_" + groupId)) {
                    Schedulers.io().scheduleDirect(() -> {
                        Group group = requestGroupInfo(groupId);
                        loadingIds.remove("group_" + groupId);
                        if (group != null) {
                            RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
                        }
                    });
                }
                return null;
            }
        }, true);
    }

    /**
     * 同步请求用户信息，失败返回null
     */
    private UserInfo requestUserInfo(String userId) {
        try {
            // blockingFirst waits on the calling thread for the first response; a network error
            // surfaces as a RuntimeException and is logged, giving null.
            HttpResult<UserInfoDto> result = Http.http.createApi(ContactPersonAPi.class).getUserInfo(userId).blockingFirst();
            // Only a success code with non-null data produces info; any other code also gives
            // null.
            if (com.library.android.common.Common.HTTP.SUCCESS.equals(result.getCode()) && result.getData() != null) {
                UserInfoDto data = result.getData();
                // A missing avatar becomes a null portrait instead of being parsed.
                return new UserInfo(data.getId(), data.getNickname(), data.getAvatar() == null ? null : Uri.parse(data.getAvatar()));
            }
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * 同步请求群组信息，失败返回null
     */
    private Group requestGroupInfo(String groupId) {
        try {
            // Group name and avatar come from the checkMember endpoint and are mapped the same way
            // as users.
            HttpResult<CheckMemberDto> result = Http.http.createApi(ContactPersonAPi.class).checkMember(groupId).blockingFirst();
            if (com.library.android.common.Common.HTTP.SUCCESS.equals(result.getCode()) && result.getData() != null) {
                CheckMemberDto data = result.getData();
                return new Group(data.getId(), data.getName(), data.getAvatar() == null ? null : Uri.parse(data.getAvatar()));
            }
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * 连接状态监听：被其他设备登录踢下线、token错误、账号被封禁时，清除登录信息并回到登录页面
     */
    private void initConnectStateChangeListener() {
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                // 只处理已连接的用户；连接时失败由连接回调处理
                if (RongIMClient.getInstance().getCurrentUserId() == null) {
                    return;
                }
                // Statuses other than these three are ignored here.
                switch (status) {
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:    //其他设备登录
                        // Each case passes its own constant as intentType, which the login page
                        // uses to choose the message it shows.
                        forceOffline(Common.RCloud_KEY.rc_offline_other);
                        break;
                    case TOKEN_INCORRECT:    //token错误或过期
                        forceOffline(Common.RCloud_KEY.rc_token_error);
                        break;
                    case CONN_USER_BLOCKED:    //账号被封禁
                        forceOffline(Common.RCloud_KEY.rc_user_blocked);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 下线：同BaseActivity.showLogin，登录页面按intentType提示原因
     */
    private void forceOffline(String intentType) {
        // Order matters: deleteAll wipes every stored value, so the first-launch and login flags
        // have to be written after it.
        Hawk.deleteAll();                                     //清除所有本地缓存
        HawkUtils.saveIsNotFirst(true);                       //再次打开app还不显示引导页面
        HawkUtils.saveLoginStatus(false);
        Http.user_session = "";
        //退出IM服务器
        IMCenter.getInstance().logout();
        // The login page is opened first and then every tracked activity is finished, so the user
        // cannot go back into the logged-in screens.
        ARouter.getInstance().build("/module_login/main").withString("intentType", intentType).navigation();
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * 更新用户信息缓存
     */
    public void updateUserInfoCache(String userId, String name, Uri portraitUri) {
        // Writes the given name and portrait straight into the kit's cache, without going through
        // the server request in the provider.
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userId, name, portraitUri));
    }

    /**
     * 更新群组信息缓存
     */
    public void updateGroupInfoCache(String groupId, String name, Uri portraitUri) {
        // Group counterpart of updateUserInfoCache.
        RongUserInfoManager.getInstance().refreshGroupInfoCache(new Group(groupId, name, portraitUri));
    }

    /**
     * 清空会话的聊天记录，打开着的会话页面随之清空
     */
    public void clearConversationMessage(String targetId, Conversation.ConversationType conversationType) {
        // The null callback means the outcome is neither waited for nor reported.
        IMCenter.getInstance().clearMessages(conversationType, targetId, null);
    }
}
