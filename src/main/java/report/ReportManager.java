package report;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reports unexpected states that the app recovers from: they go to the error log. The latest
 * reports are kept so the test screen's debug panel can list them.
 */
public class ReportManager {
    private static final String TAG = "ReportManager";
    private static final int KEEP = 50;
    private static final ReportManager INSTANCE = new ReportManager();

    private final Deque<String> recent = new ArrayDeque<>();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportError(String message) {
        Log.e(TAG, message);
        keep("E " + message);
    }

    public void report(String message) {
        Log.w(TAG, message);
        keep("W " + message);
    }

    /** Shows the kept reports, newest first. */
    public void openDebugPanel(Activity activity) {
        String text;
        synchronized (recent) {
            text = recent.isEmpty() ? "(none)" : TextUtils.join("\n", recent);
        }
        new AlertDialog.Builder(activity).setTitle(TAG).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    private void keep(String line) {
        synchronized (recent) {
            recent.addFirst(line);
            while (recent.size() > KEEP) {
                recent.removeLast();
            }
        }
    }
}
