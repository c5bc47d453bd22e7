package stream;

/**
 * An item found by ListStream.findIndexed, with its position in the stream.
 */
public final class OptionalValue<T> {
    private final int index;
    private final T value;

    public OptionalValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public T getValue() {
        return value;
    }
}
