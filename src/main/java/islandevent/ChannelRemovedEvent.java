package islandevent;

/**
 * A channel was removed from its island; channelType tells what kind of channel it was.
 */
public class ChannelRemovedEvent {
    public final long channelId;
    public final int channelType;

    public ChannelRemovedEvent(long channelId, int channelType) {
        this.channelId = channelId;
        this.channelType = channelType;
    }
}
