package appevent;

/**
 * Asks an open text channel to load the messages that arrived since its last page.
 */
public class ChannelRefreshEvent {
}
