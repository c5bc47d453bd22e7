package app.analytics;

import android.os.SystemClock;

import java.util.Collections;

import app.base.AppContext;

/**
 * Measures how long the app stays in the foreground and reports app starts.
 */
public final class AppLiveTimer {

    private static long startMs;

    private AppLiveTimer() {
    }

    public static void startTiming() {
        startMs = SystemClock.elapsedRealtime();
    }

    /** Reports the time since startTiming, once; without a start it does nothing. */
    public static void stopTiming() {
        if (startMs > 0) {
            long duration = SystemClock.elapsedRealtime() - startMs;
            startMs = 0;
            AnalyticsFacade.trackEventWithParams(AppContext.getContext(), "app_live_time",
                    Collections.singletonMap("duration", duration));
        }
    }

    /** type 1: back from the background. */
    public static void reportAppStart(int type) {
        AnalyticsFacade.trackEventWithParams(AppContext.getContext(), "app_start", Collections.singletonMap("type", type));
    }
}
