package util;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Runs an action on the main thread after a delay.
 */
public final class DelayUtils {

    private DelayUtils() {
    }

    /** The action gets the timer's tick (0); disposing the result cancels it. */
    public static Disposable delay(long delay, TimeUnit unit, Consumer<Long> action) {
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }
}
