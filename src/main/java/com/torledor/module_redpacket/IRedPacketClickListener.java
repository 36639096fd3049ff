/*
 * Callback for taps on a red-packet message bubble, given the view, message content and UiMessage.
 */
package com.torledor.module_redpacket;

import android.view.View;

import com.torledor.module_redpacket.message.RedPacketMessage;

import io.rong.imkit.model.UiMessage;

/**
 * 自定义消息点击回调
 */
public interface IRedPacketClickListener {

    void onRedPacketClick(View view, RedPacketMessage model, UiMessage data);

}
