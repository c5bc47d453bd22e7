package events;

/**
 * Posted on the EventBus when the app came to the foreground (no started activity before / after).
 */
public class AppForegroundEvent {
}
