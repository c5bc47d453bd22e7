package app.island.state;

/**
 * Posted when the joined-island list changed; islandId is 0 when no one island is meant.
 */
public class IslandListChangedEvent {
    public final long islandId;

    public IslandListChangedEvent() {
        this(0L);
    }

    public IslandListChangedEvent(long islandId) {
        this.islandId = islandId;
    }
}
