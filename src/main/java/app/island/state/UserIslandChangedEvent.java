package app.island.state;

/**
 * Posted when a member (uid) left or was removed from an island.
 */
public class UserIslandChangedEvent {
    public final long islandId;
    public final long uid;

    public UserIslandChangedEvent(long islandId, long uid) {
        this.islandId = islandId;
        this.uid = uid;
    }
}
