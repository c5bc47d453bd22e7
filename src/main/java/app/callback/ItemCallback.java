package app.callback;

/**
 * Hands one item of a list (a clicked comment, a row found by id) to the caller.
 */
public interface ItemCallback<T> {

    void accept(T item);
}
