package app.island.state;

/**
 * Posted when the user has left an island.
 */
public class IslandLeftEvent {
    public final long islandId;

    public IslandLeftEvent(long islandId) {
        this.islandId = islandId;
    }
}
