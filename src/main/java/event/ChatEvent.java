package event;

/** A private-chat event; ChatActivity takes no action on it. */
public class ChatEvent {
}
