/*
 * Renders TransferReceivedMessage items with the same rc_message_transfer layout as the transfer
 * provider, always in the settled style: success icon, received status text, white title and light
 * line colour. Only the background drawable depends on message direction. Clicks go to an
 * ITransferReceivedClickListener, taken from the TransferContext singleton when it holds one and
 * otherwise from the constructor. The conversation-list summary depends on whether the current
 * user sent the message, and burn-after-read messages are not claimed here.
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

import com.torledor.module_transfer.ITransferReceivedClickListener;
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
import java.util.List;

/**
 * @Name: 显示【已收款】或【已被接收】的转账消息
 */
public class TransferReceivedMessageItemProvider extends BaseMessageItemProvider<TransferReceivedMessage> {
    private static final String TAG = "TransferReceivedMessageItemProvider";
    /**
     * The listener given to the constructor, used as a fallback; onItemClick replaces it with
     * TransferContext's listener whenever that one is set.
     */
    private ITransferReceivedClickListener iTransferReceivedClickListener;


    /**
     * Leaves the base config untouched, so the bubble is not hidden, and clicks work only through
     * a listener registered in TransferContext.
     */
    public TransferReceivedMessageItemProvider() {

    }

    public TransferReceivedMessageItemProvider(ITransferReceivedClickListener iTransferReceivedClickListener) {
        this.iTransferReceivedClickListener = iTransferReceivedClickListener;
        // Hides the standard bubble so the layout's own background drawable shows instead.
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
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TransferReceivedMessage transferMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {


        // Unlike the transfer provider, nothing here reads the expansion map; every field is set
        // on every bind, so a reused holder never shows stale state.
        holder.setImageResource(R.id.img_transfer, R.mipmap.rc_transfer_success);
        //按消息方向选择背景
        if (uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.RECEIVE) {

            holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_receive_2);

        } else {
            holder.setBackgroundRes(R.id.rc_layout, R.drawable.bg_transfer_send_2);
        }
        holder.setBackgroundColor(R.id.view_line, Color.parseColor("#FEE7D3"));
        holder.setText(R.id.txt_status, "已收款");
        holder.setTextColor(R.id.txt_title, Color.parseColor("#FFFFFF"));

        if (transferMessage != null) {
            // The amount is rounded to two decimals; for example, "8" shows as ¥8.00.
            holder.setText(R.id.txt_money, "¥" + formatDecimal(transferMessage.getTransferMoney()));
        } else {
            holder.setText(R.id.txt_money, "");
        }
    }


    /**
     * 点击消息体
     */
    @Override
    protected boolean onItemClick(ViewHolder parentHolder, TransferReceivedMessage transferMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        if (TransferContext.getInstance().getiTransferReceivedClickListener() != null) {
            // The singleton is re-read on each click, so a listener registered later still wins
            // over the constructor's.
            iTransferReceivedClickListener = TransferContext.getInstance().getiTransferReceivedClickListener();
        }
        if (iTransferReceivedClickListener != null) {
            iTransferReceivedClickListener.onTransferReceivedClick(parentHolder.getConvertView(), transferMessage, uiMessage);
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
        // Burn-after-read messages fail this check, so this provider does not render them.
        return (messageContent instanceof TransferReceivedMessage) && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TransferReceivedMessage messageContent) {
        if (messageContent != null && !TextUtils.isEmpty(messageContent.getSendUserId())) {
            //若发送方为自己
            if (messageContent.getSendUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                return new SpannableString(String.format("[转账] 已收款"));
            } else {//若接收方为自己

                return new SpannableString(String.format("[转账] 已被接收"));
            }
        } else {
            // Without a sender id, the preview is just the bare "[转账]" tag.
            return new SpannableString("[转账]");
        }
    }

    /**
     * 将金额转换成2位小数，如果没有小数，也会补全的。
     */
    public static String formatDecimal(String money) {
        if (TextUtils.isEmpty(money)) {
            // A null or empty amount shows as 0.00.
            return "0.00";
        }
        try {
            // BigDecimal parses the text exactly and HALF_UP rounds on the written digits: "3.145"
            // becomes "3.15" and "7" becomes "7.00".
            BigDecimal b = new BigDecimal(money);
            //保留2位小数，如果没有，也会补全的的
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (NumberFormatException | ArithmeticException e) {
            Log.e(TAG, "invalid transfer money: " + e.getMessage());
            // Text that does not parse as a number is logged and shown as given.
            return money;
        }
    }
}
