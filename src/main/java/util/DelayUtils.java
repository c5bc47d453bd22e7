package util;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs an action on the main thread after a delay, or work in the background with its result on
 * the main thread.
 */
public final class DelayUtils {

    private DelayUtils() {
    }

    /** The action gets the timer's tick (0); disposing the result cancels it. */
    public static Disposable delay(long delay, TimeUnit unit, Consumer<Long> action) {
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    /** Runs source on a background thread and hands what it emits to onNext on the main thread. */
    public static <T> Disposable runAsync(ObservableOnSubscribe<T> source, Consumer<T> onNext) {
        return Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    /** As runAsync, with errors handed to onError on the main thread. */
    public static <T> Disposable runAsync(ObservableOnSubscribe<T> source, Consumer<T> onNext, Consumer<Throwable> onError) {
        return Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /** Disposes the task unless it is null or already disposed. */
    public static void cancel(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
