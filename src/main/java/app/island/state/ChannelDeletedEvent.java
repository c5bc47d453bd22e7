package app.island.state;

/**
 * Posted when a channel is deleted; channelId is 0 when only the island is known.
 */
public class ChannelDeletedEvent {
    public final long islandId;
    public final long channelId;

    public ChannelDeletedEvent(long islandId) {
        this(islandId, 0L);
    }

    public ChannelDeletedEvent(long islandId, long channelId) {
        this.islandId = islandId;
        this.channelId = channelId;
    }
}
