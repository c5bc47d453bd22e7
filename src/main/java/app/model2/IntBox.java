package app.model2;

/**
 * Wrapper just for integer field.
 */
public class IntBox {
    /**
     * Integer value.
     */
    public int value;

    /**
     * Constructor.
     *
     * @param value the integer.
     */
    public IntBox(int value) {
        // The value stays public so holders can update it in place.
        this.value = value;
    }
}
