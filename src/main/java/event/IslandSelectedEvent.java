package event;

import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;

/**
 * Posted to select an island in the home island list; info may be null.
 */
public class IslandSelectedEvent {
    public final long islandId;
    public final IslandSimpleInfoEntity info;

    public IslandSelectedEvent(long islandId, IslandSimpleInfoEntity info) {
        this.islandId = islandId;
        this.info = info;
    }
}
