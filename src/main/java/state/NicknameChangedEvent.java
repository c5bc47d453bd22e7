package state;

/** Posted when a member's island nickname was changed: the new nickname and the member's uid. */
public class NicknameChangedEvent {
    public final String nickName;
    public final long uid;

    public NicknameChangedEvent(String nickName, long uid) {
        this.nickName = nickName;
        this.uid = uid;
    }
}
