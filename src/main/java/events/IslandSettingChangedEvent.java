package events;

/** Posted when an island's settings are saved. */
public class IslandSettingChangedEvent {
    public final long islandId;

    public IslandSettingChangedEvent(long islandId) {
        this.islandId = islandId;
    }
}
