package report;

import android.util.Log;

/**
 * Reports unexpected states that the app recovers from: they go to the error log.
 */
public class ReportManager {
    private static final String TAG = "ReportManager";
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportError(String message) {
        Log.e(TAG, message);
    }

    public void report(String message) {
        Log.w(TAG, message);
    }
}
