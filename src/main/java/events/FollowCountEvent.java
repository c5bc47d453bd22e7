package events;

/**
 * Posted when the signed-in user followed (+1) or unfollowed (-1) someone: profile screens adjust
 * the shown follow count by delta.
 */
public class FollowCountEvent {
    public final int delta;

    public FollowCountEvent(int delta) {
        this.delta = delta;
    }
}
