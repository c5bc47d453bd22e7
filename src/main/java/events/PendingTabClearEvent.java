package events;

/**
 * Asks HomeActivity to drop a tab switch that waits for its next onStart.
 */
public class PendingTabClearEvent {
}
