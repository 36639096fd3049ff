/*
 * Renders the rename notice as a centered line in the conversation and supplies its one-line
 * summary for the conversation list.
 */
package com.torledor.module_home.im.groupNotice;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torledor.module_home.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseNotificationMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 修改群名称的群通知，居中显示如“X修改群名称为“新群名””
 */
public class GroupNameEditMessageItemProvider extends BaseNotificationMessageItemProvider<GroupNameEditMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Uses the same group notification layout as the group notice provider; only txt_content
        // is filled.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_message_group_notification, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GroupNameEditMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        String senderUserId = uiMessage.getMessage().getSenderUserId();
        // 自己修改的显示“你”，其他人显示缓存的昵称，没有缓存时显示“用户+id”
        String operator = "用户" + senderUserId;
        // senderUserId is checked for null first so that equals is never called on null.
        if (senderUserId != null && senderUserId.equals(RongIM.getInstance().getCurrentUserId())) {
            operator = "你";
        } else {
            // The kit's cached user info is used when it has an entry; otherwise the text keeps
            // the id form, so an uncached sender 42 renaming to "新群" gives "用户42修改群名称为“新群”".
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(senderUserId);
            if (userInfo != null) {
                operator = userInfo.getName();
            }
        }
        holder.setText(R.id.txt_content, operator + "修改群名称为“" + content.getName() + "”");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Burn-after-read instances are not claimed by this provider.
        return messageContent instanceof GroupNameEditMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, GroupNameEditMessage content) {
        // The summary names only the new group name, not who changed it.
        return new SpannableString("群名称修改为“" + content.getName() + "”");
    }
}
