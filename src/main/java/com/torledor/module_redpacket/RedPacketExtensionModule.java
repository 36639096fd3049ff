/*
 * Adds red-packet support to the Rong IM kit. On init it registers the two message types together
 * with the bubble providers that draw them. It also offers a RedPacketPlugin in private and group
 * conversations. The constructors store the input provider in RedPacketContext, where
 * RedPacketPlugin finds it on tap. They keep the click listeners on this instance for onInit to
 * pass to the providers, and the remaining lifecycle callbacks do nothing.
 */
package com.torledor.module_redpacket;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torledor.module_redpacket.message.ReceiveRedPacketMessage;
import com.torledor.module_redpacket.message.ReceiverRedPacketMessageItemProvider;
import com.torledor.module_redpacket.message.RedPacketMessage;
import com.torledor.module_redpacket.message.RedPacketMessageItemProvider;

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
 * 自定义消息extension
 */
public class RedPacketExtensionModule implements IExtensionModule {

    private final String TAG = getClass().getSimpleName();
    /**
     * Passed to RedPacketMessageItemProvider in onInit; stays null when a shorter constructor is
     * used.
     */
    private IRedPacketClickListener iRedPacketClickListener;
    private IReceiveRedPacketClickListener iReceiveRedPacketClickListener;

    /**
     * Stores no input provider, so a plugin tap only shows a toast unless RedPacketContext was
     * filled elsewhere.
     */
    public RedPacketExtensionModule() {
    }

    /**
     * Writes to the shared singleton, so the most recently constructed module's provider is the
     * one used.
     */
    public RedPacketExtensionModule(IRedPacketInputProvider iRedPacketInputProvider) {
        RedPacketContext.getInstance().setiRedPacketInputProvider(iRedPacketInputProvider);
    }

    public RedPacketExtensionModule(IRedPacketInputProvider iRedPacketInputProvider, IRedPacketClickListener iRedPacketClickListener) {
        RedPacketContext.getInstance().setiRedPacketInputProvider(iRedPacketInputProvider);
        this.iRedPacketClickListener = iRedPacketClickListener;
    }

    public RedPacketExtensionModule(IRedPacketInputProvider iRedPacketInputProvider, IRedPacketClickListener iRedPacketClickListener, IReceiveRedPacketClickListener iReceiveRedPacketClickListener) {
        RedPacketContext.getInstance().setiRedPacketInputProvider(iRedPacketInputProvider);
        this.iRedPacketClickListener = iRedPacketClickListener;
        this.iReceiveRedPacketClickListener = iReceiveRedPacketClickListener;
    }

    @Override
    public void onInit(Context appContext, String appKey) {
        // Each message class is registered with RongIMClient next to the provider that renders it;
        // the click listeners held at construction are handed to the providers here.
        RongIMClient.registerMessageType(RedPacketMessage.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new RedPacketMessageItemProvider(iRedPacketClickListener));

        RongIMClient.registerMessageType(ReceiveRedPacketMessage.class);
        RongConfigCenter.conversationConfig().addMessageProvider(new ReceiverRedPacketMessageItemProvider(iReceiveRedPacketClickListener));
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Returns null rather than an empty list; the module adds no emoticon tabs.
        return null;
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new plugin is created on each call, so the fields RedPacketPlugin sets on tap belong
        // to that instance. Other conversation types get an empty list.
        List<IPluginModule> pluginModuleList = new ArrayList<>();
        // 仅单聊和群聊显示红包插件
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.GROUP)) {
            pluginModuleList.add(new RedPacketPlugin());
        }
        return pluginModuleList;
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onAttachedToExtension(Fragment fragment, RongExtension extension) {


    }

    @Override
    public void onDetachedFromExtension() {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

}
