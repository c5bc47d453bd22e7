package events;

/** Opens the current island's statistics. */
public class OpenIslandDataEvent extends IslandActionEvent {
}
