package events;

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

/** Posted when a channel's state changes (for example by a channel message). */
public class ChannelChangedEvent {
    public final long islandId;
    public final IslandChannelEntity channel;

    public ChannelChangedEvent(long islandId, IslandChannelEntity channel) {
        this.islandId = islandId;
        this.channel = channel;
    }
}
