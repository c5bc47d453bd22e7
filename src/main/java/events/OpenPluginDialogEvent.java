package events;

import com.seldetia.app.data.entity.island.IslandGroupEntity;

/** Opens the plugin dialog, in edit mode or not, for a group (null: ungrouped). */
public class OpenPluginDialogEvent extends IslandActionEvent {
    public final boolean editMode;
    public final IslandGroupEntity group;

    public OpenPluginDialogEvent(boolean editMode, IslandGroupEntity group) {
        this.editMode = editMode;
        this.group = group;
    }
}
