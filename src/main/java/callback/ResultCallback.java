package callback;

/**
 * Hands back the outcome of an asynchronous request, e.g. whether permissions were granted.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
