package events;

import com.seldetia.app.data.entity.island.IslandGroupEntity;

/** Asks to create a channel, in a group or (null) ungrouped. */
public class CreateChannelEvent extends IslandActionEvent {
    public final IslandGroupEntity group;

    public CreateChannelEvent(IslandGroupEntity group) {
        this.group = group;
    }
}
