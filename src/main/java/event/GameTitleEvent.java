package event;

/**
 * Posted when a game title is chosen: its name and id.
 */
public class GameTitleEvent {
    public final String title;
    public final long titleId;

    public GameTitleEvent(String title, long titleId) {
        this.title = title;
        this.titleId = titleId;
    }
}
