package trace;

/**
 * Trace ids of the markdown pass: the context and the text view being rendered, set by
 * MdTextHandler before each rendering.
 */
public final class ViewTrace {
    private static int contextId;
    private static int viewId;

    private ViewTrace() {
    }

    public static void setContextId(int id) {
        contextId = id;
    }

    public static void setViewId(int id) {
        viewId = id;
    }
}
