package events;

import com.seldetia.app.data.entity.island.IslandEntity;

/** Posted when an island's profile (name, cover, description) is saved. */
public class IslandInfoChangedEvent {
    public final IslandEntity island;

    public IslandInfoChangedEvent(IslandEntity island) {
        this.island = island;
    }
}
