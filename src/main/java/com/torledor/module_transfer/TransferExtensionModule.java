/*
 * Plugs the transfer feature into RongIM's extension system. Constructors store the input provider
 * in TransferContext and keep the two click listeners on the instance. onInit then registers both
 * transfer message types with item providers built from those listeners, so the listeners must be
 * supplied before onInit runs. getPluginModules adds the transfer button only in private chats,
 * and the remaining lifecycle hooks do nothing.
 */
package com.torledor.module_transfer;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torledor.module_transfer.message.TransferMessage;
import com.torledor.module_transfer.message.TransferMessageItemProvider;
import com.torledor.module_transfer.message.TransferReceivedMessage;
import com.torledor.module_transfer.message.TransferReceivedMessageItemProvider;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.IExtensionModule;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 融云IM插件扩展接入
 */
public class TransferExtensionModule implements IExtensionModule {

    private final String TAG = getClass().getSimpleName();
    /**
     * Kept only until onInit hands it to the item provider; null when a shorter constructor was
     * used.
     */
    private ITransferClickListener iTransferClickListener;
    private ITransferReceivedClickListener iTransferReceivedClickListener;

    /**
     * Writes nothing to TransferContext, so any input provider already stored there is left as is.
     */
    public TransferExtensionModule() {
    }

    public TransferExtensionModule(ITransferInputProvider iTransferInputProvider) {
        TransferContext.getInstance().setiTransferInputProvider(iTransferInputProvider);
    }

    public TransferExtensionModule(ITransferInputProvider iTransferInputProvider, ITransferClickListener iTransferClickListener) {
        TransferContext.getInstance().setiTransferInputProvider(iTransferInputProvider);
        this.iTransferClickListener = iTransferClickListener;
    }

    public TransferExtensionModule(ITransferInputProvider iTransferInputProvider, ITransferClickListener iTransferClickListener, ITransferReceivedClickListener iTransferReceivedClickListener) {
        TransferContext.getInstance().setiTransferInputProvider(iTransferInputProvider);
        this.iTransferClickListener = iTransferClickListener;
        this.iTransferReceivedClickListener = iTransferReceivedClickListener;
    }


    /**
     * 初始化插件，注册自定义消息类型及其展示模板。
     *
     * @param context   应用上下文
     * @param appKey    融云 App key
     */
    @Override
    public void onInit(Context context, String appKey) {
        // 注册自定义消息类型
        RongIMClient.registerMessageType(TransferMessage.class);
        // Registration makes the custom content class known to the IM client. The provider
        // receives the listener value held at this moment, so later changes to this module's field
        // are not seen by it.
        RongConfigCenter.conversationConfig().addMessageProvider(new TransferMessageItemProvider(iTransferClickListener));

        RongIMClient.registerMessageType(TransferReceivedMessage.class);
        // A null received-click listener is passed through unchanged when the two-argument or
        // shorter constructors were used.
        RongConfigCenter.conversationConfig().addMessageProvider(new TransferReceivedMessageItemProvider(iTransferReceivedClickListener));
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        // A fresh TransferPlugin is created on each call. Other conversation types get an empty
        // list, never null.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            // 只在单聊页面展示转账插件
            pluginModules.add(new TransferPlugin());
        }
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Null here means this module contributes no emoticon tabs.
        return null;
    }

    @Override
    public void onAttachedToExtension(final Fragment fragment, final RongExtension extension) {
    }


    @Override
    public void onDetachedFromExtension() {

    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onReceivedMessage(Message message) {
    }

}
