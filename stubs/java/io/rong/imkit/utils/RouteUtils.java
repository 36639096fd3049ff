// Stand-in for RongCloud's SDK class io.rong.imkit.utils.RouteUtils, which no registry serves.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import io.rong.common.RLog;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/** Opens the chat kit's screens, as the app registered them. */
public class RouteUtils {

    public enum RongActivityType {
        ConversationActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new HashMap<>();

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    /**
     * Starts the registered conversation screen with the extras "targetId", "ConversationType" (the
     * type's lower-case name) and "title" (the cached user's or group's name), then the caller's
     * bundle. Nothing opens without a target or a registered screen.
     */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type,
                                                   String targetId, Bundle bundle) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        if (TextUtils.isEmpty(targetId) || type == null || activity == null) {
            RLog.e("RouteUtils", "no conversation to open: " + type + " " + targetId + " " + activity);
            return;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra("targetId", targetId);
        intent.putExtra("ConversationType", type.getName());
        if (type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            intent.putExtra("title", group == null ? "" : group.getName());
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            intent.putExtra("title", user == null ? "" : user.getName());
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
