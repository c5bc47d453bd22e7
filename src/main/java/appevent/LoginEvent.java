package appevent;

/** Posted on the EventBus when a user has logged in. */
public class LoginEvent {
}
