// Stand-in for RongCloud's SDK class io.rong.imkit.model.UiMessage, which no registry serves.
package io.rong.imkit.model;

import java.util.Map;

import io.rong.imlib.model.Message;

/** A message as the chat screen's list holds it. */
public class UiMessage {

    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    /** The message's expansion (a HashMap), or null. */
    public Map<String, String> getExpansion() {
        return message.getExpansion();
    }
}
