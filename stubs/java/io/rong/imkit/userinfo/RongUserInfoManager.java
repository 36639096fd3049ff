// Stand-in for RongCloud's SDK class io.rong.imkit.userinfo.RongUserInfoManager, which no registry serves.
package io.rong.imkit.userinfo;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Who a user or group id is: the cache, else the app's provider (asked on the caller's thread; the
 * SDK asks it off the main thread when it fills lists). The cache belongs to the connected user
 * and is emptied when another user connects.
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private UserDataProvider.UserInfoProvider userInfoProvider;
    private UserDataProvider.GroupInfoProvider groupInfoProvider;
    private boolean cacheUserInfo;
    private boolean cacheGroupInfo;
    private String owner;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        checkOwner();
        UserInfo info = users.get(userId);
        UserDataProvider.UserInfoProvider provider = userInfoProvider;
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        checkOwner();
        Group group = groups.get(groupId);
        UserDataProvider.GroupInfoProvider provider = groupInfoProvider;
        if (group == null && provider != null) {
            group = provider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    /** Puts the user in the cache; open chats draw it anew. */
    public void refreshUserInfoCache(UserInfo info) {
        checkOwner();
        users.put(info.getUserId(), info);
        IMCenter.getInstance().notifyChanged(null, null);
    }

    public void refreshGroupInfoCache(Group group) {
        checkOwner();
        groups.put(group.getId(), group);
        IMCenter.getInstance().notifyChanged(null, null);
    }

    private synchronized void checkOwner() {
        String current = RongIMClient.getInstance().getCurrentUserId();
        if (current != null && !Objects.equals(current, owner)) {
            users.clear();
            groups.clear();
            owner = current;
        }
    }
}
