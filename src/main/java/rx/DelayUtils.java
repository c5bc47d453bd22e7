package rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Delayed work on the main thread, through RxJava timers.
 */
public class DelayUtils {

    /** Runs onTick once on the main thread after delay units; dispose the result to cancel. */
    public static Disposable timer(long delay, TimeUnit unit, Consumer<Long> onTick) {
        return Observable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick);
    }

    /** Runs onTick on the main thread every period units, first after one period; dispose the result to stop. */
    public static Disposable interval(long period, TimeUnit unit, Consumer<Long> onTick) {
        return Observable.interval(period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTick);
    }

    /** Cancels the work unless it is null or already done. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
