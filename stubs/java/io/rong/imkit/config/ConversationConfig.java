// Stand-in for RongCloud's SDK class io.rong.imkit.config.ConversationConfig, which no registry serves.
package io.rong.imkit.config;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imlib.model.MessageContent;

/** The chat screen's settings: who draws each message, and who hears portrait taps. */
public class ConversationConfig {

    private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();
    private ConversationClickListener conversationClickListener;

    ConversationConfig() {
        providers.add(new TextMessageItemProvider());
        providers.add(new ImageMessageItemProvider());
    }

    /** The provider draws the messages its isMessageViewType accepts; it replaces one of its own class. */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        for (BaseMessageItemProvider<?> old : providers) {
            if (old.getClass() == provider.getClass()) {
                providers.remove(old);
            }
        }
        providers.add(0, provider);
    }

    /** The provider that draws this content; null when none does. */
    public BaseMessageItemProvider<?> findMessageProvider(MessageContent content) {
        for (BaseMessageItemProvider<?> provider : providers) {
            if (provider.isItemViewType(content)) {
                return provider;
            }
        }
        return null;
    }

    /** The content as one line of text, as its provider gives it; "" when no provider draws it. */
    @SuppressWarnings("unchecked")
    public Spannable getMessageSummary(Context context, MessageContent content) {
        BaseMessageItemProvider<MessageContent> provider = (BaseMessageItemProvider<MessageContent>) findMessageProvider(content);
        return provider == null ? new SpannableString("") : provider.getSummarySpannable(context, content);
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }
}
