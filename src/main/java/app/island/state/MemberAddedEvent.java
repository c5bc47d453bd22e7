package app.island.state;

/**
 * Posted when a user was picked for (or taken off) a channel's member overwrites.
 */
public class MemberAddedEvent {
    public final long userId;

    public MemberAddedEvent(long userId) {
        this.userId = userId;
    }
}
