/*
 * Renders TransferMessage items in the conversation list with the rc_message_transfer layout,
 * drawn without the standard content bubble. On each bind it picks an icon, status text,
 * background and colours from the message direction and the "status" entry of the message's
 * expansion map, then shows the amount rounded to two decimals. Clicks go to an
 * ITransferClickListener, and the one held by the TransferContext singleton wins over the one
 * passed to the constructor. getSummarySpannable builds the conversation-list preview from whether
 * the current user is the sender. Burn-after-read transfer messages are not claimed by this
 * provider.
 */
package com.torledor.module_transfer.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torledor.module_transfer.ITransferClickListener;
import com.torledor.module_transfer.R;
import com.torledor.module_transfer.TransferContext;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * @Name: 转账消息提供者
 */
public class TransferMessageItemProvider extends BaseMessageItemProvider<TransferMessage> {
    private static final String TAG = "TransferMessageItemProvider";
    /**
     * The listener given to the constructor, used as a fallback; onItemClick overwrites it with
     * TransferContext's listener whenever that one is set.
     */
    private ITransferClickListener iTransferClickListener;

    /**
     * Keeps the base class's default config, so the bubble setting is not changed, and clicks
     * depend only on a listener registered in TransferContext.
     */
    public TransferMessageItemProvider() {

    }

    public TransferMessageItemProvider(ITransferClickListener iTransferClickListener) {
        this.iTransferClickListener = iTransferClickListener;
        // Turns off the standard bubble; the layout's own background drawables take its place.
        mConfig.showContentBubble = false;
    }


    /**
     * 创建view
     */
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false so that the list adapter attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_message_transfer, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }


    /**
     * view与数据绑定
     *
     * @param transferMessage 消息数据实体类
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TransferMessage transferMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

        //转账相关操作在扩展属性中管理
        HashMap<String, String> expansion = (HashMap<String, String>) uiMessage.getExpansion();

        // Logs the whole expansion map on every bind.
        Log.e("expansion===", String.valueOf(expansion));

        // Direction picks the send or receive background set and, for status 3, the wording. If
        // the expansion is null, has no status, or holds any value other than 3 to 6, no branch
        // below runs, and the image, status text and colours keep whatever the holder showed
        // before.
        if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.RECEIVE) {

            //若已退款或退回,显示已退回
            if (expansion != null && !TextUtils.isEmpty(expansion.get("status")) && (expansion.get("status").equals("5") || expansion.get("status").equals("6"))) {
                // Example: status "6" on a received message shows the returned text on
                // bg_transfer_receive_2, with the normal transfer icon rather than the success
                // icon.
                holder.setImageResource(R.id.img_transfer, R.mipmap.rc_transfer);
                holder.setText(R.id.txt_status, "已退还");
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_receive_2);
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));
            } else if (expansion != null && !TextUtils.isEmpty(expansion.get("status")) && expansion.get("status").equals("4")) {//对方已确认收款,显示已被接收
                // Status "4" is the only case that uses the success icon; its backgrounds and
                // colours match the returned case, and only the text differs.
                holder.setImageResource(R.id.img_transfer, R.mipmap.rc_transfer_success);
                holder.setText(R.id.txt_status, "已被接收");
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_receive_2);
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));
            } else if (expansion != null && !TextUtils.isEmpty(expansion.get("status")) && expansion.get("status").equals("3")) {
                //对方未确认收款过，显示请收款
                holder.setImageResource(R.id.img_transfer, R.mipmap.rc_transfer);
                holder.setText(R.id.txt_status, "请收款");
                // Status "3" is still pending: it uses the _1 background and a different line and
                // title colour from the settled states, so an open transfer stands out.
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_receive_1);
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEC58D"));
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FBD7B6"));
            }
        } else {
            //若已退款或退回,显示已退回
            if (expansion != null && !TextUtils.isEmpty(expansion.get("status")) && (expansion.get("status").equals("5") || expansion.get("status").equals("6"))) {
                holder.setImageResource(R.id.img_transfer, R.mipmap.rc_transfer);
                holder.setText(R.id.txt_status, "已退还");
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_send_2);
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));
            } else if (expansion != null && !TextUtils.isEmpty(expansion.get("status")) && expansion.get("status").equals("4")) {//对方已确认收款,显示已被接收
                holder.setImageResource(R.id.img_transfer, R.mipmap.rc_transfer_success);
                holder.setText(R.id.txt_status, "已被接收");
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_send_2);
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));
            } else if (expansion != null && !TextUtils.isEmpty(expansion.get("status")) && expansion.get("status").equals("3")) {//转账后，但对方还未确认的时候，显示你发起了一笔转账
                holder.setImageResource(R.id.img_transfer, R.mipmap.rc_transfer);
                // The same pending status seen from the sender's side says you started a transfer,
                // where the receiver sees a prompt to collect it.
                holder.setText(R.id.txt_status, "你发起了一笔转账");
                holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_send_1);
                holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEC58D"));
                holder.setTextColor(R.id.txt_title, Color.parseColor("#FBD7B6"));
            }
        }
        if (transferMessage != null) {
            // The amount is refreshed whatever the status; for example, transferMoney "100" shows
            // as ¥100.00.
            holder.setText(R.id.txt_money, "¥" + formatDecimal(transferMessage.getTransferMoney()));
        } else {
            holder.setText(R.id.txt_money, "");
        }
    }


    /**
     * 点击消息体中的转账按钮
     */
    @Override
    protected boolean onItemClick(ViewHolder parentHolder, TransferMessage transferMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The singleton is checked on every click, so a listener registered after this provider
        // was built still takes effect.
        if (TransferContext.getInstance().getiTransferClickListener() != null) {
            iTransferClickListener = TransferContext.getInstance().getiTransferClickListener();
        }
        if (iTransferClickListener != null) {
            iTransferClickListener.onTransferClick(parentHolder.getConvertView(), transferMessage, uiMessage);
            // Returning true reports the click as handled; false reports that no listener was
            // available.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断该条消息是否是当前provider要处理的类型
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Burn-after-read transfers fail this check, so this provider never renders them.
        return (messageContent instanceof TransferMessage) && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TransferMessage messageContent) {
        // Without a sender id, the preview is just the bare "[转账]" tag.
        if (messageContent != null && !TextUtils.isEmpty(messageContent.getSendUserId())) {
            //若发送方为自己
            if (messageContent.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                return new SpannableString(String.format("[转账] 你发起了一笔转账"));
            } else {//若接收方为自己
                return new SpannableString(String.format("[转账] 请收款"));
            }
        } else {
            return new SpannableString("[转账]");
        }
    }


    /**
     * 将金额转换成2位小数，如果没有小数，也会补全的。
     */
    public static String formatDecimal(String money) {
        if (TextUtils.isEmpty(money)) {
            // A null or empty amount is shown as 0.00.
            return "0.00";
        }
        try {
            // BigDecimal parses the decimal text exactly, so rounding works on the written digits:
            // "12.5" becomes "12.50" and "1.005" becomes "1.01" under HALF_UP.
            BigDecimal b = new BigDecimal(money);
            //保留2位小数，如果没有，也会补全的的
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (NumberFormatException | ArithmeticException e) {
            Log.e(TAG, "invalid transfer money: " + e.getMessage());
            // Text that does not parse as a number, such as "abc", is logged and returned
            // unchanged, so it is still shown after the ¥ sign.
            return money;
        }
    }

}
