package app.model;

/**
 * Posted on the EventBus when the line ranking has changed; the market refreshes the user's own
 * line views.
 */
public class StockRankChangedEvent {
}
