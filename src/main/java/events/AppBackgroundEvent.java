package events;

/**
 * Posted on the EventBus when the app went to the background (no started activity before / after).
 */
public class AppBackgroundEvent {
}
