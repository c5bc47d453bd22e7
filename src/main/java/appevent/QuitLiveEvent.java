package appevent;

/** Posted on the EventBus to leave the voice channel the user is in. */
public class QuitLiveEvent {
}
