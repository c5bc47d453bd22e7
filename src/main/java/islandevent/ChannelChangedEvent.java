package islandevent;

/**
 * Tells an open post channel screen that a channel of the island changed: channelId names the
 * channel, type the channel action (the codes of IsChannelActionMsg).
 */
public class ChannelChangedEvent {
    public final long channelId;
    public final int type;

    public ChannelChangedEvent(long channelId, int type) {
        this.channelId = channelId;
        this.type = type;
    }
}
