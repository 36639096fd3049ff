/*
 * Renders ReceiveRedPacketMessage notices as a line in the conversation list and as the
 * conversation summary text. Both paths start from a placeholder name and default avatar for the
 * claimer (sendUserId) and the owner (sendRedPacketUserId), replace each with cached info when
 * RongUserInfoManager returns one, and pick one of three phrasings by comparing the ids with the
 * current user. In the list, the trailing packet word is a clickable span that hands the view,
 * message content and UiMessage to a click listener. isMessageViewType decides which messages this
 * provider renders.
 */
package com.torledor.module_redpacket.message;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torledor.module_redpacket.IReceiveRedPacketClickListener;
import com.torledor.module_redpacket.R;
import com.torledor.module_redpacket.RedPacketContext;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseNotificationMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ReceiverRedPacketMessageItemProvider extends BaseNotificationMessageItemProvider<ReceiveRedPacketMessage> {
    /**
     * Click target for the packet link, set by the second constructor; each click replaces it with
     * the listener held by RedPacketContext when that one is non-null, so the shared listener
     * takes precedence.
     */
    private IReceiveRedPacketClickListener iReceiveRedPacketClickListener;
    private static final String TAG = "ReceiverRedPacketMessageItemProvider";

    public ReceiverRedPacketMessageItemProvider() {

    }

    /**
     * Keeps the given listener as the fallback used when RedPacketContext holds none.
     */
    public ReceiverRedPacketMessageItemProvider(IReceiveRedPacketClickListener iReceiveRedPacketClickListener) {
        super();
        this.iReceiveRedPacketClickListener = iReceiveRedPacketClickListener;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; the list attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_message_receiver_red_packet, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder,
                                                ReceiveRedPacketMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Placeholder identity for an id with no cached info: the name is the prefix plus the id,
        // e.g. id 42 gives 用户42, and the avatar is the default_avatar drawable as an
        // android.resource URI.
        UserInfo userInfo = new UserInfo(content.getSendRedPacketUserId(), "用户" + content.getSendRedPacketUserId(), Uri.parse("android.resource://" + holder.getContext().getPackageName() + "/" + R.drawable.default_avatar));
        UserInfo sender = new UserInfo(content.getSendUserId(), "用户" + content.getSendUserId(), Uri.parse("android.resource://" + holder.getContext().getPackageName() + "/" + R.drawable.default_avatar));
        String finalStr;
        final ReceiveRedPacketMessage packetMessage = content;
        final UiMessage uiMessage = message;
        if (content != null) {
            // Cached info replaces a placeholder only when the manager returns non-null for that
            // id.
            if (RongUserInfoManager.getInstance().getUserInfo(content.getSendRedPacketUserId()) != null) {
                userInfo = RongUserInfoManager.getInstance().getUserInfo(content.getSendRedPacketUserId());
            }
            if (RongUserInfoManager.getInstance().getUserInfo(content.getSendUserId()) != null) {
                sender = RongUserInfoManager.getInstance().getUserInfo(content.getSendUserId());
            }
            // Checked in order: current user claimed it, then current user owns it, then neither.
            // Example: current user u1, sendUserId u2, sendRedPacketUserId u1 gives "<u2's
            // name>领取了你的". If the current user claimed their own packet, the first branch wins.
            if (TextUtils.equals(content.getSendUserId(), RongIM.getInstance().getCurrentUserId())) {
                finalStr = "你领取了" + userInfo.getName() + "的";
            } else if (TextUtils.equals(content.getSendRedPacketUserId(), RongIM.getInstance().getCurrentUserId())) {
                finalStr = sender.getName() + "领取了你的";
            } else {
                finalStr = sender.getName() + "领取了" + userInfo.getName() + "的";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(finalStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            // Greys the whole prefix; the packet word appended after it gets its own color from
            // the clickable span.
            builder.setSpan(colorSpan, 0, finalStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The packet word is a separate span so that only it responds to taps.
            SpannableString spannableString = new SpannableString("红包");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at click time rather than at bind time, so a
                    // listener registered after binding is still used.
                    if (RedPacketContext.getInstance().getiReceiveRedPacketClickListener() != null) {
                        iReceiveRedPacketClickListener = RedPacketContext.getInstance().getiReceiveRedPacketClickListener();
                    }
                    if(iReceiveRedPacketClickListener != null) {
                        iReceiveRedPacketClickListener.onReceiveRedPacketClick(view, packetMessage,uiMessage);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#F99B3E"));
                    ds.setUnderlineText(false);    //去掉下划线
                }
            };

            spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(spannableString);

            // LinkMovementMethod is what routes taps to the ClickableSpan; the fully transparent
            // highlight color hides the background drawn while the link is pressed.
            holder.setText(R.id.txt_content, builder);
            ((TextView) holder.getView(R.id.txt_content)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) holder.getView(R.id.txt_content)).setHighlightColor(Color.parseColor("#00000000"));
        } else {
            // With no content the whole item layout is hidden.
            holder.setVisible(R.id.rc_layout, false);
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Burn-after-read notices are not rendered by this provider, even when their content type
        // matches.
        if (messageContent instanceof ReceiveRedPacketMessage && !messageContent.isDestruct()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, ReceiveRedPacketMessage message) {
        String finalStr;
        UserInfo userInfo = new UserInfo(message.getSendRedPacketUserId(), "用户" + message.getSendRedPacketUserId(), Uri.parse("android.resource://" + context.getPackageName() + "/" + R.drawable.default_avatar));
        UserInfo sender = new UserInfo(message.getSendUserId(), "用户" + message.getSendUserId(), Uri.parse("android.resource://" + context.getPackageName() + "/" + R.drawable.default_avatar));
        // An empty or null claimer id skips name lookup and yields the bracketed packet label.
        if (message != null&&!TextUtils.isEmpty(message.getSendUserId())) {
            if (RongUserInfoManager.getInstance().getUserInfo(message.getSendRedPacketUserId()) != null){
                userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSendRedPacketUserId());
            }
            if (RongUserInfoManager.getInstance().getUserInfo(message.getSendUserId()) != null){
                sender = RongUserInfoManager.getInstance().getUserInfo(message.getSendUserId());
            }
            if (TextUtils.equals(message.getSendUserId(), RongIM.getInstance().getCurrentUserId())) {
                finalStr = "你领取了" + userInfo.getName() + "的" + "红包";
                return new SpannableString(finalStr);
            } else if (TextUtils.equals(message.getSendRedPacketUserId(), RongIM.getInstance().getCurrentUserId())) {
                finalStr = sender.getName() + "领取了你的" + "红包";
                return new SpannableString(finalStr);
            } else {
                finalStr = sender.getName() + "领取了" + userInfo.getName() + "的" + "红包";
                return new SpannableString(finalStr);
            }
        }else {
            return new SpannableString("[红包]");
        }
    }
}
