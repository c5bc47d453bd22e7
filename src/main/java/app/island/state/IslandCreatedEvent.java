package app.island.state;

import com.seldetia.app.data.entity.island.IslandEntity;

/**
 * Posted when the user has created an island.
 */
public class IslandCreatedEvent {
    public final IslandEntity island;

    public IslandCreatedEvent(IslandEntity island) {
        this.island = island;
    }
}
