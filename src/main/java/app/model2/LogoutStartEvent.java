package app.model2;

/**
 * Posted on the EventBus when logging out begins, before the server is told.
 */
public class LogoutStartEvent {
}
