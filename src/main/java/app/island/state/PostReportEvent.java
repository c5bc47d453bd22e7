package app.island.state;

/**
 * Posted after a post was shared (forwarded) and the server returned its new share count.
 */
public class PostReportEvent {
    public final long postId;
    public final int count;

    public PostReportEvent(long postId, int count) {
        this.postId = postId;
        this.count = count;
    }
}
