package events;

/** Opens the current island's settings. */
public class OpenIslandSettingEvent extends IslandActionEvent {
}
