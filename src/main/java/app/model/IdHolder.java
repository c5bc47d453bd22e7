/*
 * Wraps one long id in a public field.
 */
package app.model;

public class IdHolder {
    public long id;

    public IdHolder(long id) {
        this.id = id;
    }
}
