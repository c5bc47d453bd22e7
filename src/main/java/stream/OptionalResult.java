package stream;

import java.util.NoSuchElementException;

/**
 * The outcome of a search in a ListStream: a found item, or nothing.
 */
public final class OptionalResult<T> {

    private final T value;
    private final boolean present;

    private OptionalResult(T value, boolean present) {
        this.value = value;
        this.present = present;
    }

    static <T> OptionalResult<T> of(T value) {
        return new OptionalResult<>(value, true);
    }

    static <T> OptionalResult<T> empty() {
        return new OptionalResult<>(null, false);
    }

    public boolean isPresent() {
        return present;
    }

    /** The found item; throws NoSuchElementException when nothing was found. */
    public T get() {
        if (!present) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /** The found item, or other when nothing was found. */
    public T orElse(T other) {
        return present ? value : other;
    }
}
