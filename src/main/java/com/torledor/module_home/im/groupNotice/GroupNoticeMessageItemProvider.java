/*
 * Renders a group announcement as a centered notification line using the shared group notification
 * layout, and supplies a bracketed summary for the conversation list.
 */
package com.torledor.module_home.im.groupNotice;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torledor.module_home.R;

import io.rong.imkit.conversation.messgelist.provider.BaseNotificationMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 群公告，居中显示如“群公告：公告内容”
 */
public class GroupNoticeMessageItemProvider extends BaseNotificationMessageItemProvider<GroupNoticeMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated for each view holder; the rename notice provider uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_message_group_notification, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GroupNoticeMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Title and body are joined with a full-width colon, so title "群公告" and body "周五开会" give
        // "群公告：周五开会".
        holder.setText(R.id.txt_content, content.getTitle() + "：" + content.getContent());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Burn-after-read notices are not claimed here.
        return messageContent instanceof GroupNoticeMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, GroupNoticeMessage content) {
        // For the same notice the summary reads "[群公告] 周五开会".
        return new SpannableString("[" + content.getTitle() + "] " + content.getContent());
    }
}
