package events;

/** Posted when a member (uid) was removed from an island. */
public class MemberRemovedEvent {
    public final long islandId;
    public final long uid;

    public MemberRemovedEvent(long islandId, long uid) {
        this.islandId = islandId;
        this.uid = uid;
    }
}
