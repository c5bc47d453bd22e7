package app.island.state;

/**
 * Posted when a post has been read; position is its row in the list that posted it, or -1 when
 * unknown.
 */
public class PostEventMessage {
    public final long postId;
    public final int position;

    public PostEventMessage(long postId, int position) {
        this.postId = postId;
        this.position = position;
    }
}
