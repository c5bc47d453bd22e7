package app.model2;

/**
 * Posted on the EventBus when the island list must be fetched again.
 */
public class IslandRefreshRequestEvent {
}
