package events;

/** Opens the channel manager of the current island. */
public class OpenChannelManagerEvent extends IslandActionEvent {
}
