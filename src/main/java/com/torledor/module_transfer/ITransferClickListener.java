/*
 * Callback a host implements to handle taps on a transfer message, given the tapped view, the
 * message content and its UI message.
 */
package com.torledor.module_transfer;

import android.view.View;

import com.torledor.module_transfer.message.TransferMessage;

import io.rong.imkit.model.UiMessage;

/**
 * 转账消息点击回调
 */

public interface ITransferClickListener {

    void onTransferClick(View v, TransferMessage TransferMessage, UiMessage uiMessage);
}
