/*
 * Renders the custom red-packet message in a RongIM conversation list and routes taps on it to a
 * click listener. For each bound row, bindMessageContentViewHolder picks one of two looks from the
 * message's expansion map. It does this for received and sent rows alike. The packet count, an
 * "isExpire" flag and an entry keyed by the current user's id decide whether a status label reads
 * claimed, all taken or expired, or stays hidden. The tap listener comes from the constructor
 * unless RedPacketContext holds one at click time, which then replaces it.
 */
package com.torledor.module_redpacket.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torledor.module_redpacket.IRedPacketClickListener;
import com.torledor.module_redpacket.R;
import com.torledor.module_redpacket.RedPacketContext;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.List;

/**
 * 自定义红包消息条目解析及提供类
 */

public class RedPacketMessageItemProvider extends BaseMessageItemProvider<RedPacketMessage> {

    private static final String TAG = RedPacketMessageItemProvider.class.getSimpleName();
    /**
     * Tap target, set by the constructor and overwritten in onItemClick whenever RedPacketContext
     * supplies a listener, so the context listener wins once it has been seen.
     */
    private IRedPacketClickListener iRedPacketClickListener;

    /**
     * Leaves the listener null and the default bubble setting untouched, so clicks work only if
     * RedPacketContext has a listener.
     */
    public RedPacketMessageItemProvider() {
    }

    public RedPacketMessageItemProvider(IRedPacketClickListener iRedPacketClickListener) {
        this.iRedPacketClickListener = iRedPacketClickListener;
        // Turns off the framework's content bubble so the layout's own backgrounds show. The
        // no-argument constructor skips this, so its rows keep the default bubble.
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list adapter attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_message_red_packet, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, RedPacketMessage messageContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The expansion is read as a map of string keys to string values. Null means no expansion
        // is attached, which is shown below as an unopened packet.
        HashMap<String, String> expansion = (HashMap<String, String>) uiMessage.getExpansion();
        Log.e("expansion===", String.valueOf(expansion));
        // Received and sent rows follow the same decision tree and differ only in drawables:
        // bg_receive_* here, bg_send_* in the else branch.
        if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.RECEIVE) {
            if (expansion != null) {
                // One entry is discounted before comparing with the packet count. With count "3",
                // a map of 4 entries gives 3 >= 3 and the packet shows as used up, while 3 entries
                // falls through to the expiry check. parseInt throws NumberFormatException if the
                // count is null or not a whole number.
                if (expansion.size() - 1 >= Integer.parseInt(messageContent.getPacketCount())) {
                    // A non-empty value under the current user's id marks this user as a claimer,
                    // giving the claimed label; otherwise the label says all have been taken.
                    if (!TextUtils.isEmpty(expansion.get(RongIM.getInstance().getCurrentUserId()))) {
                        holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_receive_2);    //背景
                        holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                        holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                        holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                        holder.setText(R.id.txt_status, "已领取");
                    } else {
                        holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_receive_2);    //背景
                        holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                        holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                        holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                        holder.setText(R.id.txt_status, "已被领完");
                    }
                } else {
                    // Expiry is checked only when the packet is not used up, and only the exact
                    // string "1" counts. A missing or different value falls through to the
                    // per-user check.
                    if (!TextUtils.isEmpty(expansion.get("isExpire")) && expansion.get("isExpire").equals("1")) {
                        holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_receive_2);    //背景
                        holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                        holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                        holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                        holder.setText(R.id.txt_status, "已过期");
                    } else {
                        // Not used up and not expired: a claim by the current user still shows the
                        // claimed label, otherwise the packet keeps its unopened look.
                        if (!TextUtils.isEmpty(expansion.get(RongIM.getInstance().getCurrentUserId()))) {
                            holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_receive_2);    //背景
                            holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                            holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                            holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                            holder.setText(R.id.txt_status, "已领取");
                        } else {
                            // Unopened look: the _1 background with the status label hidden. Every
                            // other outcome uses the _2 background with the label visible.
                            holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_receive_1);    //背景
                            holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEC58D"));    //线
                            holder.setTextColor(R.id.txt_title, Color.parseColor("#FBD7B6"));    //字
                            holder.setVisible(R.id.txt_status, false);    //隐藏领取状态标签
                        }
                    }
                }
            } else {
                // A message with no expansion at all is drawn as unopened.
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_receive_1);    //背景
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEC58D"));    //线
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FBD7B6"));    //字
                holder.setVisible(R.id.txt_status, false);    //隐藏领取状态标签
            }
        } else {
            if (expansion != null) {
                // Same count test as on the received side, with the same worked numbers.
                if (expansion.size() - 1 >= Integer.parseInt(messageContent.getPacketCount())) {
                    if (!TextUtils.isEmpty(expansion.get(RongIM.getInstance().getCurrentUserId()))) {
                        holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_send_2);    //背景
                        holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                        holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                        holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                        holder.setText(R.id.txt_status, "已领取");
                    } else {
                        holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_send_2);    //背景
                        holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                        holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                        holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                        holder.setText(R.id.txt_status, "已被领完");
                    }
                } else {
                    if (!TextUtils.isEmpty(expansion.get("isExpire")) && expansion.get("isExpire").equals("1")) {
                        holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_send_2);    //背景
                        holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                        holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                        holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                        holder.setText(R.id.txt_status, "已过期");
                    } else {
                        if (!TextUtils.isEmpty(expansion.get(RongIM.getInstance().getCurrentUserId()))) {
                            holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_send_2);    //背景
                            holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));    //线
                            holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));    //字
                            holder.setVisible(R.id.txt_status, true);    //显示领取状态标签
                            holder.setText(R.id.txt_status, "已领取");
                        } else {
                            holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_send_1);    //背景
                            holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEC58D"));    //线
                            holder.setTextColor(R.id.txt_title, Color.parseColor("#FBD7B6"));    //字
                            holder.setVisible(R.id.txt_status, false);    //隐藏领取状态标签
                        }
                    }
                }
            } else {
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_send_1);    //背景
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEC58D"));    //线
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FBD7B6"));    //字
                holder.setVisible(R.id.txt_status, false);    //隐藏领取状态标签
            }
        }


        // The remark stored in the message is shown as is, even if null or empty. The fixed
        // greeting is used only when there is no content object.
        if (messageContent != null) {
            holder.setText(R.id.txt_remark, messageContent.getRemark());
        } else {
            holder.setText(R.id.txt_remark, "恭喜发财，大吉大利");
        }


    }

    @Override
    protected boolean onItemClick(ViewHolder holder, RedPacketMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The context listener is checked on every click, so one registered after construction
        // still takes effect. It is then stored, replacing the constructor's listener.
        if (RedPacketContext.getInstance().getiRedPacketClickListener() != null) {
            iRedPacketClickListener = RedPacketContext.getInstance().getiRedPacketClickListener();
        }
        // Returning true marks the click as handled. With no listener from either source, false is
        // returned and nothing else happens here.
        if (iRedPacketClickListener != null) {
            iRedPacketClickListener.onRedPacketClick(holder.getConvertView(), content, message);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Only red-packet messages not flagged as destruct are rendered by this provider.
        return messageContent instanceof RedPacketMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, RedPacketMessage messageContent) {
        // The preview is the red-packet tag plus the remark, with a null remark read as empty,
        // both for the current user's own packets and for others'. Without content or a sender id,
        // only the tag is returned.
        if (messageContent != null && !TextUtils.isEmpty(messageContent.getSendUserId())) {
            if (messageContent.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                return new SpannableString("[红包] " + (messageContent.getRemark() == null ? "" : messageContent.getRemark()));
            } else {
                return new SpannableString("[红包] " + (messageContent.getRemark() == null ? "" : messageContent.getRemark()));
            }
        } else {
            return new SpannableString(String.format("[红包]"));
        }
    }
}
