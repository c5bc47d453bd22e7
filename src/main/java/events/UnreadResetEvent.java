package events;

/** Posted when a channel's messages have been read, so its unread badge is cleared. */
public class UnreadResetEvent {
    public final long channelId;

    public UnreadResetEvent(long channelId) {
        this.channelId = channelId;
    }
}
