package events;

/** Posted when the user has left an island. */
public class IslandQuitEvent {
    public final long islandId;

    public IslandQuitEvent(long islandId) {
        this.islandId = islandId;
    }
}
