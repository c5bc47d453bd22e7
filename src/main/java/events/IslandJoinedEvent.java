package events;

import com.seldetia.app.data.entity.island.IslandEntity;

/** Posted when the user has joined an island. */
public class IslandJoinedEvent {
    public final IslandEntity island;

    public IslandJoinedEvent(IslandEntity island) {
        this.island = island;
    }
}
