/*
 * Callback run when the transfer plugin is tapped. The host gets the request code to start its
 * transfer screen with, so TransferPlugin can match the result.
 */
package com.torledor.module_transfer;

import android.app.Activity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

/**
 * 转账功能插件点击回调
 */

public interface ITransferInputProvider {


    void onTransferPluginClick(int REQUEST_TRANSFER, Activity activity, RongExtension extension, IPluginModule iPluginModule);
}
