package app.model;

/**
 * Posted on the EventBus when the item stock types have been reloaded.
 */
public class StockTypesChangedEvent {
}
