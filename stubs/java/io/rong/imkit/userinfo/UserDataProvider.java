// Stand-in for RongCloud's SDK class io.rong.imkit.userinfo.UserDataProvider, which no registry serves.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/** What the app hands in to tell who a user or group id is. */
public class UserDataProvider {

    public interface UserInfoProvider {
        /** The user, or null when it is not known yet (a later refreshUserInfoCache can tell it). */
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}
