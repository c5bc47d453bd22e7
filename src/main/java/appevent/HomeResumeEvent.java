package appevent;

/** Posted on the EventBus when the home screen comes back to the front. */
public class HomeResumeEvent {
}
