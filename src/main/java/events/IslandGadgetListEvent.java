package events;

import com.seldetia.app.data.entity.island.IslandGadgetEntity;

import java.util.List;

/** Posted when the plugins installed in a channel group change: the group and its new plugin list. */
public class IslandGadgetListEvent {
    public final long groupId;
    public final List<IslandGadgetEntity> gadgetList;

    public IslandGadgetListEvent(long groupId, List<IslandGadgetEntity> gadgetList) {
        this.groupId = groupId;
        this.gadgetList = gadgetList;
    }
}
