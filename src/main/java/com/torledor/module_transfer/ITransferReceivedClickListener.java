/*
 * Callback for taps on a transfer-received message row, given the view, the message content and
 * its UI message.
 */
package com.torledor.module_transfer;

import android.view.View;

import com.torledor.module_transfer.message.TransferReceivedMessage;

import io.rong.imkit.model.UiMessage;

/**
 * 转账消息点击回调
 */

public interface ITransferReceivedClickListener {

    void onTransferReceivedClick(View view, TransferReceivedMessage transferReceivedMessage, UiMessage uiMessage);
}
