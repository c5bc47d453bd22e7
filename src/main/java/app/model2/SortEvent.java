package app.model2;

/**
 * The post list's sort type, posted when the user changes it (one shared instance is re-posted).
 */
public class SortEvent {
    private int sort;

    public SortEvent(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setSortType(int sort) {
        this.sort = sort;
    }
}
