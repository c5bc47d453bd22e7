package events;

/** Asks the island's home page to reload when refresh is set. */
public class IslandRefreshEvent {
    public final long islandId;
    public final boolean refresh;

    public IslandRefreshEvent(long islandId, boolean refresh) {
        this.islandId = islandId;
        this.refresh = refresh;
    }
}
