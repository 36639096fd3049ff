/*
 * Draws CustomSystemMessage items in the conversation list as a card with title and content,
 * without the usual bubble or avatar. Taps go to whatever listener CustomSystemMsgContext holds at
 * that moment, and the conversation-list summary uses the title.
 */
package com.torledor.module_home.im.systemMsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torledor.module_home.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 系统消息卡片：标题和内容，点击交给会话页面设置的CustomSystemMsgClickListener
 */
public class CustomSystemMessageItemProvider extends BaseMessageItemProvider<CustomSystemMessage> {

    public CustomSystemMessageItemProvider() {
        // The card layout supplies its own background, so the default bubble and portrait are
        // turned off for every item this provider draws.
        mConfig.showContentBubble = false;
        mConfig.showPortrait = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_message_system, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CustomSystemMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        holder.setText(R.id.txt_title, content.getTitle());
        holder.setText(R.id.txt_content, content.getContent());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, CustomSystemMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        CustomSystemMsgClickListener clickListener = CustomSystemMsgContext.getInstance().getCustomSystemMsgClickListener();
        // With a listener set, the tap is consumed by returning true. With none, returning false
        // leaves the tap to the default handling.
        if (clickListener != null) {
            clickListener.onSystemMsgClick(holder.getConvertView(), content, uiMessage);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Burn-after-read system messages are not claimed by this provider.
        return messageContent instanceof CustomSystemMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, CustomSystemMessage content) {
        // A null title falls back to a fixed label, while an empty title gives an empty summary.
        return new SpannableString(content.getTitle() == null ? "[系统消息]" : content.getTitle());
    }
}
