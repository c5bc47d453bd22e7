package event;

/** Asks an open ChatActivity to reload its messages. */
public class ChatRefreshEvent {
}
