package app.island.state;

/**
 * Posted when an application to join an island was approved or refused.
 */
public class IslandApplyHandledEvent {
    public final long islandId;
    public final boolean approved;

    public IslandApplyHandledEvent(long islandId, boolean approved) {
        this.islandId = islandId;
        this.approved = approved;
    }
}
