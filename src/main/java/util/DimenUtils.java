package util;

import android.app.Activity;
import android.content.Context;

/**
 * The share in progress from a screen (an image preview, a WeChat share): a platform's answer
 * (done or cancelled) releases it. Also dp to px for those screens.
 */
public final class DimenUtils {

    /** What the current share is waiting to finish; null when nothing is pending. */
    public static Object pending;

    private DimenUtils() {
    }

    /** The share from activity has ended: nothing is pending any more. */
    public static void release(Activity activity) {
        pending = null;
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
