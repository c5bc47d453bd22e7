package math;

/**
 * Number helpers for progress bars.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** A progress value held to the bar's range 0..100. */
    public static int clampProgress(int progress) {
        return Math.max(0, Math.min(100, progress));
    }
}
