package app.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The app's analytics entry point. No analytics SDK is linked, so events go to the log.
 */
public final class AnalyticsFacade {

    private static final String TAG = "Analytics";

    private AnalyticsFacade() {
    }

    public static void trackEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    /** A page came to the front. */
    public static void startPage(Context context, String page) {
        Log.i(TAG, "page start " + page);
    }

    /** A page left the front. */
    public static void endPage(Context context, String page) {
        Log.i(TAG, "page end " + page);
    }

    public static void trackEventWithParams(Context context, String eventId, Map<String, ?> params) {
        Log.i(TAG, eventId + " " + params);
    }
}
