package events;

/**
 * Posted on the default EventBus to close every open BaseActivity.
 */
public class FinishEvent {
}
