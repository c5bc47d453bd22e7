package app.island.state;

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

/**
 * Posted when a channel's settings change; channel is the updated entity (null when the request
 * gave none back), type the kind of change when the sender names one, else 0.
 */
public class ChannelUpdateEvent {
    public final long islandId;
    public IslandChannelEntity channel;
    public final int type;

    public ChannelUpdateEvent(long islandId, IslandChannelEntity channel) {
        this(islandId, channel, 0);
    }

    public ChannelUpdateEvent(long islandId, IslandChannelEntity channel, int type) {
        this.islandId = islandId;
        this.channel = channel;
        this.type = type;
    }
}
