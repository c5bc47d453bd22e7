package app.island.state;

import com.seldetia.app.data.entity.island.IslandGroupEntity;

/**
 * Posted when a channel group is created in an island.
 */
public class GroupCreatedEvent {
    public final long islandId;
    public final IslandGroupEntity group;

    public GroupCreatedEvent(long islandId, IslandGroupEntity group) {
        this.islandId = islandId;
        this.group = group;
    }
}
