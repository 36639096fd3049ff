/*
 * Handler run when the red-packet plugin is tapped; RedPacketPlugin passes REQUEST_REDPACKET, the
 * host activity, the extension and itself.
 */
package com.torledor.module_redpacket;

import android.app.Activity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

/**
 * 自定义消息插件点击回调
 */
public interface IRedPacketInputProvider {

    void onRedPacketPluginClick(int requestCode, Activity activity, RongExtension extension, IPluginModule pluginModule);

}
