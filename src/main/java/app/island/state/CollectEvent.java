package app.island.state;

/**
 * Posted when a post is added to or removed from the user's collection.
 */
public class CollectEvent {
    public final long postId;
    public final boolean collected;

    public CollectEvent(long postId, boolean collected) {
        this.postId = postId;
        this.collected = collected;
    }
}
