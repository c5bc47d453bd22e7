package model;

/**
 * Posted on the EventBus after the user's own line (stock price) was set, replaced or cleared.
 */
public class StockPriceUpdatedEvent {
}
