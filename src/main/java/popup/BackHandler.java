package popup;

/**
 * Something on screen that consumes the back press itself (an open preview, for instance).
 */
public interface BackHandler {
    void handle();
}
