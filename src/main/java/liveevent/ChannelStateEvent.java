package liveevent;

/** A voice channel's state changed. */
public class ChannelStateEvent {
}
