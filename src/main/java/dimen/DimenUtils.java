package dimen;

import android.content.Context;

/**
 * Dimension conversions.
 */
public class DimenUtils {

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
