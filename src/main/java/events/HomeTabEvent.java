package events;

/**
 * Asks HomeActivity to show its first tab.
 */
public class HomeTabEvent {
}
