package app.island.state;

import com.seldetia.app.data.entity.island.IslandGroupEntity;

/**
 * Posted when a channel group's settings are saved.
 */
public class GroupUpdateEvent {
    public final long islandId;
    public final IslandGroupEntity group;

    public GroupUpdateEvent(long islandId, IslandGroupEntity group) {
        this.islandId = islandId;
        this.group = group;
    }
}
