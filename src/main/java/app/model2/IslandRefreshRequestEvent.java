package app.model2;

import com.seldetia.app.data.entity.island.IslandEntity;

/**
 * Posted on the EventBus when the island list must be fetched again; island names the one island
 * to reload, when the poster knows it (IsLiveManager reloads its joined channel's island).
 */
public class IslandRefreshRequestEvent {
    public IslandEntity island;

    public IslandRefreshRequestEvent() {
    }

    public IslandRefreshRequestEvent(IslandEntity island) {
        this.island = island;
    }
}
