/*
 * Pairs a long id with an int count in public fields.
 */
package app.model;

public class IdCount {
    public int count;
    public long id;

    public IdCount(long id, int count) {
        this.id = id;
        this.count = count;
    }
}
