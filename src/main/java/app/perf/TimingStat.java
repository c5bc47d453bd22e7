/*
 * Accumulates count, last, average, max and min durations for one named timer from start/stop
 * pairs of millisecond timestamps.
 */
package app.perf;

public class TimingStat {

    private String name;
    private long startTime;
    public int count;
    public long lastConsumed;
    public long average;
    public long max;
    public long min;

    public TimingStat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void stop(long time) {
        // A stop without a prior start (startTime 0) or with a non-positive duration records
        // nothing; startTime is reset either way.
        if (startTime > 0) {
            long consumed = time - startTime;
            if (consumed > 0) {
                lastConsumed = consumed;
                count += 1;

                // Integer running average: with average 10 after two samples and a third sample of
                // 16, total is 10*2+16=36 and average becomes 12; truncation at each step can
                // drift below the true mean.
                long total = average * (count - 1) + consumed;
                average = total / count;

                max = Math.max(max, consumed);
                // A min of 0 means no sample yet, so the first duration seeds it.
                min = min > 0 ? Math.min(min, consumed) : consumed;
            }
        }
        startTime = 0;
    }

    public void start(long time) {
        startTime = time;
        lastConsumed = 0;
    }

    @Override
    public String toString() {

        StringBuilder buffer = new StringBuilder();
        buffer.append("lastTimeConsumed=").append(lastConsumed);
        buffer.append("\ncount=").append(count);
        buffer.append("\navg=").append(average);
        buffer.append("\nmax=").append(max);
        buffer.append("\nmin=").append(min);

        return buffer.toString();
    }
}
