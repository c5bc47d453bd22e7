package rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs work off the main thread and hands its results (or its failure) back on the main thread.
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static <T> Disposable runAsync(ObservableOnSubscribe<T> work, Consumer<T> onNext, Consumer<Throwable> onError) {
        return Observable.create(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}
