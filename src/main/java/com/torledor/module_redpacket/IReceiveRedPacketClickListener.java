/*
 * Callback for taps on a received-red-packet message bubble, given the tapped view, the message
 * content and its UiMessage.
 */
package com.torledor.module_redpacket;

import android.view.View;

import com.torledor.module_redpacket.message.ReceiveRedPacketMessage;

import io.rong.imkit.model.UiMessage;

/**
 * 自定义消息点击回调
 */
public interface IReceiveRedPacketClickListener {

    void onReceiveRedPacketClick(View view, ReceiveRedPacketMessage model, UiMessage data);

}
