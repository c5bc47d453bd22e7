package app.model2;

/**
 * Posted on the EventBus once the user is logged out.
 */
public class LogoutEvent {
}
