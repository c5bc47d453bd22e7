package island;

/**
 * Posted on the EventBus after a channel message has been reported.
 */
public class IslandChannelReportedEvent {
    public final long channelId;

    public IslandChannelReportedEvent(long channelId) {
        this.channelId = channelId;
    }
}
