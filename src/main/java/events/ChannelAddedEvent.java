package events;

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

/** Posted when a channel is added to an island. */
public class ChannelAddedEvent {
    public final long islandId;
    public final IslandChannelEntity channel;

    public ChannelAddedEvent(long islandId, IslandChannelEntity channel) {
        this.islandId = islandId;
        this.channel = channel;
    }
}
