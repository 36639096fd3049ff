// Stand-in for RongCloud's SDK class io.rong.imlib.model.SearchConversationResult, which no registry serves.
package io.rong.imlib.model;

/** A conversation whose messages match a search, and how many of them do. */
public class SearchConversationResult {

    private final Conversation conversation;
    private final int matchCount;

    public SearchConversationResult(Conversation conversation, int matchCount) {
        this.conversation = conversation;
        this.matchCount = matchCount;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public int getMatchCount() {
        return matchCount;
    }
}
