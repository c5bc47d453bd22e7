package app.island.state;

/**
 * Posted when a channel group of an island changes.
 */
public class GroupChangedEvent {
    public final long islandId;
    public final long groupId;

    public GroupChangedEvent(long islandId, long groupId) {
        this.islandId = islandId;
        this.groupId = groupId;
    }
}
