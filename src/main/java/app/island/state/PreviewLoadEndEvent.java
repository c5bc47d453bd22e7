package app.island.state;

/**
 * Posted by the post editor page when its preview finished loading.
 */
public class PreviewLoadEndEvent {
    public final Integer scrollHeight;

    public PreviewLoadEndEvent(Integer scrollHeight) {
        this.scrollHeight = scrollHeight;
    }
}
