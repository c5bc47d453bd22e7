package callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one task on the main thread, at most once per schedule: scheduling again while a run is
 * pending does nothing, and cancel drops the pending run.
 */
public class SingleTaskRunner {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private boolean pending;

    public SingleTaskRunner(Runnable task) {
        this.task = () -> {
            pending = false;
            task.run();
        };
    }

    public void schedule() {
        if (!pending) {
            pending = true;
            handler.post(task);
        }
    }

    public void cancel() {
        pending = false;
        handler.removeCallbacks(task);
    }
}
