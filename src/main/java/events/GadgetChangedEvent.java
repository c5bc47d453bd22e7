package events;

import com.seldetia.app.data.entity.island.IslandGadgetEntity;

/** Posted when a plugin of an island is added, changed or removed. */
public class GadgetChangedEvent {
    public final long islandId;
    public final IslandGadgetEntity gadget;

    public GadgetChangedEvent(long islandId, IslandGadgetEntity gadget) {
        this.islandId = islandId;
        this.gadget = gadget;
    }
}
