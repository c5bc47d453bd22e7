/*
 * Checks that an Rx observer is used on the main looper. On any other thread it fails the observer
 * with an IllegalStateException naming the current thread, instead of throwing.
 */
package mainthread

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer

/**
 * A utility class helps check main threads.
 */
object RxMainThread {
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The observer gets onSubscribe before onError, as the Rx contract requires, so an
            // empty disposable is handed over first.
            observer.onSubscribe(Disposable.empty())
            observer
                .onError(
                    IllegalStateException(
                        ("Expected to be called on the main thread but was "
                                + Thread.currentThread().name)
                    )
                )
            // False means the observer has already been terminated with the error.
            return false
        }
        return true
    }
}
