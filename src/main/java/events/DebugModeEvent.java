package events;

/**
 * Posted on the EventBus when the debug mode setting changes.
 */
public class DebugModeEvent {
}
