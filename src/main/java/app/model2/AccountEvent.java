package app.model2;

/**
 * Posted on the EventBus when the server ends the session (status -1003/-1004); account state must be reloaded.
 */
public class AccountEvent {
}
