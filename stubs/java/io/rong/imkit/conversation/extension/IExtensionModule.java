// Stand-in for RongCloud's SDK class io.rong.imkit.conversation.extension.IExtensionModule, which no registry serves.
package io.rong.imkit.conversation.extension;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** A module of the chat input: registers its message types at init, gives "+" board items per chat. */
public interface IExtensionModule {

    /** Called when the module is registered (after IMCenter.init). */
    void onInit(Context context, String appKey);

    List<IEmoticonTab> getEmoticonTabs();

    /** The board items for a chat of this type, asked each time a chat opens. */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    /** The user logged out. */
    void onDisconnect();

    void onAttachedToExtension(Fragment fragment, RongExtension extension);

    void onDetachedFromExtension();

    void onReceivedMessage(Message message);
}
