package app.island.state;

/**
 * Posted when an island has been dismissed.
 */
public class IslandDismissedEvent {
    public final long islandId;

    public IslandDismissedEvent(long islandId) {
        this.islandId = islandId;
    }
}
