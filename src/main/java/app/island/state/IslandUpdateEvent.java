package app.island.state;

import com.seldetia.app.data.entity.island.IslandEntity;

/**
 * Posted when an island's info has changed.
 */
public class IslandUpdateEvent {
    public final IslandEntity island;

    public IslandUpdateEvent(IslandEntity island) {
        this.island = island;
    }
}
