package event;

/**
 * Posted when a member's (uid's) permission overwrite on a channel was removed.
 */
public class MemberOverwriteRemovedEvent {
    public final long uid;

    public MemberOverwriteRemovedEvent(long uid) {
        this.uid = uid;
    }
}
