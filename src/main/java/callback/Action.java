package callback;

/**
 * A deferred piece of work with no input and no result.
 */
public interface Action {
    void run();
}
