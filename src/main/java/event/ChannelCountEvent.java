package event;

/**
 * Posted when the number of a channel's hosts (masters) is known.
 */
public class ChannelCountEvent {
    public final int count;

    public ChannelCountEvent(int count) {
        this.count = count;
    }
}
