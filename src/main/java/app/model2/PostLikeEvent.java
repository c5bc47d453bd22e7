package app.model2;

/**
 * Posted when a post (or comment) is liked or unliked: its id, the new like count and state.
 * silent is set by the page that posted it for its own display, which it has already updated.
 */
public class PostLikeEvent {
    public final int count;
    public final long postId;
    public final boolean liked;
    public final boolean silent;

    public PostLikeEvent(int count, long postId, boolean liked, boolean silent) {
        this.count = count;
        this.postId = postId;
        this.liked = liked;
        this.silent = silent;
    }
}
