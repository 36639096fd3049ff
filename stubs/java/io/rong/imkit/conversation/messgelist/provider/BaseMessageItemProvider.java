// Stand-in for RongCloud's SDK class io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider,
// which no registry serves.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Draws one kind of message in the chat list: the sender's portrait beside a bubble that holds the
 * provider's own view (right-aligned for the current user's messages).
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> {

    /** How the row around the provider's view looks. */
    public static class MessageItemProviderConfig {
        /** A bubble background behind the provider's view. */
        public boolean showContentBubble = true;
        /** The sender's portrait beside it; without, the view is centred (a notice). */
        public boolean showPortrait = true;
    }

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t,
                                                         UiMessage uiMessage, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    /** A tap on the provider's view; true when handled. */
    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    /** The content as one line of text. */
    public abstract Spannable getSummarySpannable(Context context, T t);

    public boolean isItemViewType(MessageContent content) {
        return isMessageViewType(content);
    }

    /** The row of {@code list.get(position)}, bound and with its taps wired. */
    @SuppressWarnings("unchecked")
    public View getItemView(ViewGroup parent, List<UiMessage> list, int position,
                            IViewProviderListener<UiMessage> listener) {
        Context context = parent.getContext();
        UiMessage uiMessage = list.get(position);
        Message message = uiMessage.getMessage();
        T content = (T) message.getContent();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        int dp = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));

        // Each call builds a new row with only the portrait, the group name and the content,
        // unlike the SDK's provider, which binds into recycled RecyclerView holders and also draws
        // the time and sending state.
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(8 * dp, 6 * dp, 8 * dp, 6 * dp);
        // As the chat kit's item, the provider's view sits in a wrapper of the id rc_layout.
        FrameLayout box = new FrameLayout(context);
        box.setId(context.getResources().getIdentifier("rc_layout", "id", context.getPackageName()));
        ViewHolder holder = onCreateMessageContentViewHolder(box, 0);
        box.addView(holder.getConvertView());
        holder.getConvertView().setOnClickListener(v -> onItemClick(holder, content, uiMessage, position, list, listener));

        if (!mConfig.showPortrait) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(box);
            bindMessageContentViewHolder(holder, holder, content, uiMessage, position, list, listener);
            return row;
        }
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        ImageView portrait = new ImageView(context);
        portrait.setLayoutParams(new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        portrait.setBackgroundColor(Color.parseColor("#B0BEC5"));
        if (sender != null && sender.getPortraitUri() != null) {
            Glide.with(portrait).load(sender.getPortraitUri()).into(portrait);
        }
        portrait.setOnClickListener(v -> listener.onViewClick(IViewProviderListener.CLICK_PORTRAIT, uiMessage));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(sent ? Gravity.END : Gravity.START);
        column.setPadding(8 * dp, 0, 8 * dp, 0);
        if (!sent && message.getConversationType() == Conversation.ConversationType.GROUP) {
            TextView name = new TextView(context);
            name.setText(sender == null ? message.getSenderUserId() : sender.getName());
            name.setTextColor(Color.parseColor("#757575"));
            column.addView(name);
        }
        if (mConfig.showContentBubble) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(Color.parseColor(sent ? "#A5E07A" : "#FFFFFF"));
            bubble.setCornerRadius(6 * dp);
            box.setBackground(bubble);
            box.setPadding(10 * dp, 8 * dp, 10 * dp, 8 * dp);
        }
        column.addView(box);
        row.setGravity(sent ? Gravity.END : Gravity.START);
        row.addView(sent ? column : portrait);
        row.addView(sent ? portrait : column);
        bindMessageContentViewHolder(holder, new ViewHolder(context, row), content, uiMessage, position, list, listener);
        return row;
    }
}
