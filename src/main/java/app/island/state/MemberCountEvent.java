package app.island.state;

/**
 * Posted when a role's member count changes: with increase, count is a change to add to the shown
 * count (e.g. -1 after one removal); otherwise count is the new total.
 */
public class MemberCountEvent {
    public final int count;
    public final boolean increase;

    public MemberCountEvent(int count) {
        this(count, false);
    }

    public MemberCountEvent(int count, boolean increase) {
        this.count = count;
        this.increase = increase;
    }
}
