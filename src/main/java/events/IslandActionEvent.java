package events;

/** An action asked of the island home page; the subclasses say which. */
public abstract class IslandActionEvent {
}
