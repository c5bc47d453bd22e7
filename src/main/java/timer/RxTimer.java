package timer;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A repeating timer on RxJava: after the start delay it calls the tick every period (the tick gets
 * the count from 0) until stopped. A tick that throws is retried up to the retry count when retry
 * is on; after that (or without retry) the timer ends and the error callback runs.
 */
public class RxTimer {
    private final long period;
    private final TimeUnit unit;
    private final Consumer<Long> onTick;
    private Consumer<Throwable> onError;
    private long startDelay;
    private boolean runOnStart;
    private boolean retry;
    private int maxRetries;
    private String tag = "RxTimer";
    private Disposable disposable;

    private RxTimer(long startDelay, long period, TimeUnit unit, Consumer<Long> onTick, Consumer<Throwable> onError) {
        this.startDelay = startDelay;
        this.period = period;
        this.unit = unit;
        this.onTick = onTick;
        this.onError = onError;
    }

    public static RxTimer create(long startDelay, long period, TimeUnit unit, Consumer<Long> onTick, Consumer<Throwable> onError) {
        return new RxTimer(startDelay, period, unit, onTick, onError);
    }

    public RxTimer setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RxTimer setRetry(boolean retry, int maxRetries) {
        this.retry = retry;
        this.maxRetries = maxRetries;
        return this;
    }

    public RxTimer setOnError(Consumer<Throwable> onError) {
        this.onError = onError;
        return this;
    }

    /** Also tick once at once when started, before the start delay. */
    public RxTimer setRunOnStart(boolean runOnStart) {
        this.runOnStart = runOnStart;
        return this;
    }

    public RxTimer setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public synchronized boolean isRunning() {
        return disposable != null && !disposable.isDisposed();
    }

    /** Starts the timer unless it runs already. */
    public synchronized void start() {
        if (isRunning()) {
            return;
        }
        Observable<Long> ticks = Observable.interval(startDelay, period, unit, Schedulers.io());
        if (runOnStart) {
            ticks = ticks.map(n -> n + 1).startWithItem(0L);
        }
        disposable = ticks
                .doOnNext(onTick::accept)
                .retry(retry ? maxRetries : 0)
                .subscribeOn(Schedulers.io())
                .subscribe(n -> { }, e -> {
                    if (onError != null) {
                        onError.accept(e);
                    }
                });
    }

    /** With reset, starts over from the start delay even when running; otherwise as start(). */
    public synchronized void restart(boolean reset) {
        if (reset) {
            stop();
        }
        start();
    }

    public synchronized void stop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /** Stops the timer; safe to call from its own tick. */
    public void cancel() {
        stop();
    }
}
