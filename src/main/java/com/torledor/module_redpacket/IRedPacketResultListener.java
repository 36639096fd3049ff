/*
 * Receives the plugin's RESULT_OK result for REQUEST_REDPACKET.
 */
package com.torledor.module_redpacket;

import android.content.Intent;

/**
 * 自定义消息插件结果回调
 */
public interface IRedPacketResultListener {

    void onRedPacketResultClick(int requestCode, int resultCode, Intent data);

}
