/*
 * Tap callback for the system-message card, given the tapped view, the decoded message and its
 * list item.
 */
package com.torledor.module_home.im.systemMsg;

import android.view.View;

import io.rong.imkit.model.UiMessage;

/**
 * 系统消息点击回调
 */
public interface CustomSystemMsgClickListener {

    void onSystemMsgClick(View view, CustomSystemMessage customSystemMessage, UiMessage uiMessage);

}
