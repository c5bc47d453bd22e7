package app.pool;

/**
 * Whether a pooled object is sitting in its pool (released) or handed out.
 */
public final class PoolState {
    private volatile boolean inPool;

    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }
}
