// Stand-in for RongCloud's SDK class io.rong.imkit.config.RongConfigCenter, which no registry serves.
package io.rong.imkit.config;

/** The chat kit's settings. */
public class RongConfigCenter {

    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
