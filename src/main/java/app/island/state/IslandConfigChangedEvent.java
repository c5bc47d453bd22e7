package app.island.state;

import com.seldetia.app.data.entity.island.sort.IsSortConfig;

/**
 * Posted when an island's sort config has been saved.
 */
public class IslandConfigChangedEvent {
    public final long islandId;
    public final IsSortConfig sortConfig;

    public IslandConfigChangedEvent(long islandId, IsSortConfig sortConfig) {
        this.islandId = islandId;
        this.sortConfig = sortConfig;
    }
}
