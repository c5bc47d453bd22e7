package app.island.state;

import com.seldetia.app.data.entity.island.IslandGroupEntity;

/**
 * Posted when a group of an island is chosen.
 */
public class GroupSelectedEvent {
    public final long islandId;
    public final IslandGroupEntity group;

    public GroupSelectedEvent(long islandId, IslandGroupEntity group) {
        this.islandId = islandId;
        this.group = group;
    }
}
