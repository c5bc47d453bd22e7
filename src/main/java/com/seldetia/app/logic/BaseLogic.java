/*
 * Base for the logic classes: it holds the application context and the RestClient, and wraps
 * RxJava Observables so each request subscribes on the io scheduler and reports on the Android
 * main thread. Successes go to callback.onFinish when the callback is non-null. Failures are
 * logged, then handleError turns them into onError codes and, for some API statuses, app-wide side
 * effects. Tracked subscriptions share one CompositeDisposable that unsubscribe disposes; after
 * that, anything added to it is disposed at once. Zip and merge helpers combine several requests
 * under the same rules.
 */
package com.seldetia.app.logic;

import android.content.Context;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.exception.HttpApiException;
import com.seldetia.app.data.net.RestClient;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import retrofit2.HttpException;

import app.model2.AccountEvent;
import app.model2.LogoutEvent;
import app.nav.AppNavigator;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function3;

public abstract class BaseLogic {

    /**
     * Shared client from RestClient.getInstance, looked up with the application context.
     */
    protected final RestClient mRestClient;
    protected final Context mContext;

    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Holds every tracked request of this object. addSubscription and the zip and merge helpers
     * add to it; noAddSubscription, and addSubscriptionsByZip with addToSubscription false, do
     * not.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable mCompositeDisposable =
            new io.reactivex.rxjava3.disposables.CompositeDisposable();

    protected BaseLogic(Context context) {
        // Keeps only the application context, so a logic object never holds the Activity or other
        // context it was given.
        mContext = context.getApplicationContext();
        mRestClient = RestClient.getInstance(mContext);
    }

    /**
     * Connect, DNS, socket and HTTP failures (Retrofit's HttpException, or an HTTP error status the
     * parameter interceptors pass on as an IOException carrying an HttpApiException) map to -1
     * with the localized no-network text. API errors keep their status: -1003 and -1004 post AccountEvent and LogoutEvent and
     * call logoutCleanup, and -1013 opens the bind-phone screen. Anything else becomes -1 with
     * e.toString(). These side effects happen even when callback is null.
     */
    private void handleError(Throwable e, ResultCallback callback) {
        // The network test runs first, so an HttpApiException keeps its API status only when it is
        // thrown itself; wrapped as a cause, it becomes -1 with the no-network text. Example: a
        // thrown HttpApiException with status -1013 opens the bind-phone screen, but a wrapped one
        // does not.
        if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketException
                || e instanceof HttpException
                || e.getCause() instanceof HttpApiException) {
            if (callback != null) {
                callback.onError(-1, mContext.getString(R.string.no_net_available_tips));
            }
        } else if (e instanceof HttpApiException) {
            int status = ((HttpApiException) e).getApiStatus();
            String errorInfo = e.toString();
            // session-ending statuses
            if (status == -1003
                    || status == -1004) {
                EventBus.getDefault().post(new AccountEvent());
                EventBus.getDefault().post(new LogoutEvent());
                MyApplication.logoutCleanup();
            }
            if (status == -1013 && mContext != null) {
                AppNavigator.getInstance().gotoBindPhoneNumberDefault(mContext);
            }
            if (callback != null) {
                callback.onError(status, errorInfo);
            }
        } else {
            if (callback != null) {
                callback.onError(-1, e.toString());
            }
        }
    }

    /**
     * Same mapping as above, with params handed back to the callback. For -1003 and -1004, only
     * AccountEvent is posted; there is no LogoutEvent and no logoutCleanup.
     */
    private void handleError(Throwable e, CommentCallback callback, IslandChannelCmtParams params) {
        if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketException
                || e instanceof HttpException
                || e.getCause() instanceof HttpApiException) {
            if (callback != null) {
                callback.onError(-1, mContext.getString(R.string.no_net_available_tips), params);
            }
        } else if (e instanceof HttpApiException) {
            int status = ((HttpApiException) e).getApiStatus();
            String errMsg = e.toString();
            if (status == -1003
                    || status == -1004) {
                EventBus.getDefault().post(new AccountEvent());
            }
            if (status == -1013 && mContext != null) {
                AppNavigator.getInstance().gotoBindPhoneNumberDefault(mContext);
            }
            if (callback != null) {
                callback.onError(status, errMsg, params);
            }
        } else {
            if (callback != null) {
                callback.onError(-1, e.toString(), params);
            }
        }
    }

    /**
     * Tracks a disposable until unsubscribe; after unsubscribe the composite disposes it
     * immediately.
     */
    protected final void addSubscription(io.reactivex.rxjava3.disposables.Disposable subscription) {
        mCompositeDisposable.add(subscription);
    }

    /**
     * Uses dispose, not clear: pending requests stop delivering. Any later tracked request is
     * disposed as soon as it is added, so no callback fires for it.
     */
    public final void unsubscribe() {
        mCompositeDisposable.dispose();
    }

    /**
     * Same wiring as addSubscription, but returns the Disposable so a caller can cancel this one
     * request alone. Either way it stays in the composite until unsubscribe.
     */
    protected <T> io.reactivex.rxjava3.disposables.Disposable addAndReturnSubscription(
            Observable<T> observable, final ResultCallback<T> callback) {
        io.reactivex.rxjava3.disposables.Disposable subscription =
                observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    if (callback != null) {
                                        callback.onFinish(result);
                                    }
                                },
                                throwable -> {
                                    Logger.error(throwable);
                                    handleError(throwable, callback);
                                });
        addSubscription(subscription);
        return subscription;
    }

    /**
     * A null callback is allowed: the result is dropped, but errors still go through handleError,
     * so statuses -1003 and -1004 still post events and run logoutCleanup.
     */
    protected <T> void addSubscription(
            Observable<T> observable, final ResultCallback<T> callback) {
        io.reactivex.rxjava3.disposables.Disposable subscription =
                observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                               if (callback != null) {
                                   callback.onFinish(result);
                               }
                           },
                             throwable -> {
                                 Logger.error(throwable);
                                 handleError(throwable, callback);
                             });
        addSubscription(subscription);
    }

    /**
     * Comment variant: onFinish gets only the result, while onError also receives args through the
     * CommentCallback overload of handleError.
     */
    protected <T> void addSubscription(
            Observable<T> observable, final CommentCallback<T> callback,
            final IslandChannelCmtParams args) {
        io.reactivex.rxjava3.disposables.Disposable subscription =
                observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                               if (callback != null) {
                                   callback.onFinish(result);
                               }
                           },
                             throwable -> {
                                 Logger.error(throwable);
                                 handleError(throwable, callback, args);
                             });
        addSubscription(subscription);
    }

    /**
     * Not tracked, so unsubscribe does not stop it; the callback can fire after the owner has been
     * disposed.
     */
    protected <T> void noAddSubscription(
            Observable<T> observable, final ResultCallback<T> callback) {
        observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                       if (callback != null) {
                           callback.onFinish(result);
                       }
                   },
                     throwable -> {
                         Logger.error(throwable);
                         handleError(throwable, callback);
                     });
    }

    /**
     * Zip pairs the sources' items in order and emits the zipper's value for each pair. The first
     * error from either source ends the stream with one onError. Example: sources emitting A and B
     * call the callback once with zipper(A, B).
     */
    protected <K, T, R> void addSubscriptionsByZip(
            Observable<K> observable1,
            Observable<T> observable2,
            final ResultCallback<R> callback,
            BiFunction<K, T, R> zipper) {
        Observable<R> observable =
                Observable.zip(observable1, observable2, zipper);
        addSubscription(observable, callback);
    }

    /**
     * Delegates with addToSubscription true, so the request is tracked and its Disposable is also
     * returned.
     */
    protected <T1, T2, T3, R> io.reactivex.rxjava3.disposables.Disposable addSubscriptionsByZip(
            Observable<T1> observable1,
            Observable<T2> observable2,
            Observable<T3> observable3,
            ResultCallback<R> callback,
            Function3<T1, T2, T3, R> zipper) {
        return addSubscriptionsByZip(observable1, observable2, observable3, callback, zipper, true);
    }

    protected <T1, T2, T3, R> io.reactivex.rxjava3.disposables.Disposable addSubscriptionsByZip(
            Observable<T1> observable1,
            Observable<T2> observable2,
            Observable<T3> observable3,
            ResultCallback<R> callback,
            Function3<T1, T2, T3, R> zipper,
            boolean addToSubscription) {
        Observable<R> observable =
                Observable.zip(observable1, observable2, observable3, zipper);
        io.reactivex.rxjava3.disposables.Disposable subscription =
                observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                               if (callback != null) {
                                   callback.onFinish(result);
                               }
                           },
                             throwable -> {
                                 Logger.error(throwable);
                                 handleError(throwable, callback);
                             });
        // When false, the returned Disposable is the only handle, and unsubscribe will not stop
        // this request.
        if (addToSubscription) {
            addSubscription(subscription);
        }
        return subscription;
    }

    /**
     * Calls onFinish once per item from either source, in arrival order and typed as Object, so
     * the callback must tell the two kinds apart. The first error from either source ends both.
     */
    protected <K, T> void addSubscriptionsByMerge(
            Observable<K> observable1,
            Observable<T> observable2,
            final ResultCallback<Object> callback) {
        Observable<Object> mergedObservable =
                Observable.merge(observable1, observable2);
        Observable<Object> observable =
                mergedObservable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        addSubscription(
                observable.subscribe(
                        result -> {
                            if (callback != null) {
                                callback.onFinish(result);
                            }
                        },
                        throwable -> {
                            Logger.error(throwable);
                            handleError(throwable, callback);
                        }));
    }

    /**
     * Plain holder for zipped pairs; the fields are package-private, so only code in this package
     * reads first and second.
     */
    public static class Pair2<K, T> {
        K first;
        T second;

        public Pair2(K first, T second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Pairs the n-th item of each source into a Pair2 instead of taking a zipper; errors follow
     * the same zip rule.
     */
    protected <K, T> void addSubscriptionsByZip(
            Observable<K> observable1,
            Observable<T> observable2,
            final ResultCallback<Pair2<K, T>> callback) {
        Observable<Pair2<K, T>> observable =
                Observable.zip(
                        observable1,
                        observable2,
                        Pair2::new);
        addSubscription(
                observable
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    if (callback != null) {
                                        callback.onFinish(result);
                                    }
                                },
                                throwable -> {
                                    Logger.error(throwable);
                                    handleError(throwable, callback);
                                }));
    }
}
