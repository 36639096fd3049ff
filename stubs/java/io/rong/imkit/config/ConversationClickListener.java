// Stand-in for RongCloud's SDK class io.rong.imkit.config.ConversationClickListener, which no registry serves.
package io.rong.imkit.config;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** Taps in the chat screen that the app handles. */
public interface ConversationClickListener {

    /** A sender's portrait was tapped in the chat with {@code targetId}; true when handled. */
    boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user,
                                String targetId);
}
