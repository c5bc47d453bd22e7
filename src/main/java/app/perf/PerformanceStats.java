/*
 * Collects named wall-clock timings in a lazily created singleton, keeping one TimingStat per
 * name. A measurement starts with startTiming and ends with getLastConsumed, which stops the timer
 * and returns its duration; measure wraps both around a task. The enabled switch is read from and
 * written to MmkvStore under enablePerformanceStat, and while it is off no timers are created or
 * updated.
 */
package app.perf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.MmkvStore;

public class PerformanceStats {

    public interface Task {
        void run();
    }

    private Map<String, TimingStat> timers;
    private boolean enabled;

    private static class InstanceHolder {
        public final static PerformanceStats instance = new PerformanceStats();
    }
    public static PerformanceStats getInstance() {
        return InstanceHolder.instance;
    }

    private PerformanceStats() {
        timers = new HashMap<>();
        enabled = MmkvStore.getBoolean("enablePerformanceStat", false);
    }

    private static int compareByName(TimingStat a, TimingStat b) {
        return a.getName().compareTo(b.getName());
    }

    /**
     * Doubles as the stop call: it records the sample and returns it. A second call without a new
     * start returns the same value without counting again, because stop skips its work once
     * startTime is 0.
     */
    public long getLastConsumed(String name) {
        if (!enabled) {
            return 0;
        }

        TimingStat timer = timers.get(name);
        if (timer == null) {
            return 0;
        }
        timer.stop(System.currentTimeMillis());
        return timer.lastConsumed;
    }

    /**
     * Returns a new list sorted by name, so callers can reorder it without touching the map.
     */
    public List<TimingStat> listTimings() {
        List<TimingStat> stats = new ArrayList<>();
        stats.addAll(timers.values());
        if (stats.size() > 1) {
            Collections.sort(stats, (a, b) -> compareByName(a, b));
        }
        return stats;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        MmkvStore.putBoolean("enablePerformanceStat", enabled);
    }

    public void startTiming(String name) {
        if (!enabled) {
            return;
        }

        TimingStat timer = timers.get(name);
        if (timer == null) {
            timer = new TimingStat(name);
            timers.put(name, timer);
        }
        timer.start(System.currentTimeMillis());
    }

    public void measure(String name, Task task) {
        if (!enabled) {
            if (task != null) {
                task.run();
            }
            return;
        }

        // Stopping in finally records the duration even when the task throws.
        startTiming(name);
        try {
            if (task != null) {
                task.run();
            }
        } finally {
            getLastConsumed(name);
        }
    }

}
