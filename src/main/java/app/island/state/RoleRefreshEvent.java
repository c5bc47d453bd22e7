package app.island.state;

/**
 * Posted when an island's roles changed.
 */
public class RoleRefreshEvent {
    public final long islandId;

    public RoleRefreshEvent(long islandId) {
        this.islandId = islandId;
    }
}
