package app.model2;

/**
 * Pair of an int value and a long value.
 */
public class PairIntLong {
    /**
     * Both fields are public and mutable, and nothing validates them.
     */
    public int value;
    public long timestamp;

    /**
     * Constructor.
     *
     * @param v the int value.
     * @param t the long value.
     */
    public PairIntLong(int v, long t) {
        value = v;
        timestamp = t;
    }
}
