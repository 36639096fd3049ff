package com.torledor.module_home.im.conversationProvider;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 会话页面用户头像点击回调
 */
public interface CustomConversionClickListener {

    /**
     * user是被点击头像的用户，targetId是所在会话的id
     */
    void onCustomUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

}
