package app.island.state;

import com.seldetia.app.data.entity.island.IslandEntity;

/**
 * Posted when the user has joined an island.
 */
public class IslandAddedEvent {
    public final IslandEntity island;

    public IslandAddedEvent(IslandEntity island) {
        this.island = island;
    }
}
