package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread once a second between start and stop (ChatActivity drains the
 * messages that arrived while it was loading).
 */
public class RefreshTimer {

    private static final long INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public RefreshTimer(Runnable task) {
        this.task = task;
    }

    /** (Re)starts the ticking; a running timer starts over. */
    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
