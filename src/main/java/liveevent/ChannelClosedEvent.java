package liveevent;

/** Posted on the EventBus when a voice channel was closed: the user leaves it and its page closes. */
public class ChannelClosedEvent {
    public final long channelId;

    public ChannelClosedEvent(long channelId) {
        this.channelId = channelId;
    }
}
