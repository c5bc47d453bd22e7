/*
 * Wraps a single Conversation in an event object, and toString prints that conversation's own
 * string form inside the event's name.
 */
package app.conversation2;

import com.seldetia.app.data.db.po.Conversation;

public class RefreshConversationEvent {
    public Conversation conversation;

    public RefreshConversationEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public String toString() {
        return "RefreshConversationEvent{" +
                "conversation=" + conversation +
                '}';
    }
}
