/*
 * Keeps the latest ApiResponse as observable state and lets a screen react to it with plain
 * lambdas: observeState runs the caller's builder block on a fresh ListenerBuilder, then registers
 * an IStateObserver whose four hooks forward to the matching stored actions.
 */
package com.seldetia.app.data.observe

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.seldetia.app.data.entity.ApiResponse

/**
 * The single-value counterpart of ListStateLiveData: holds the last ApiResponse and dispatches it
 * through IStateObserver to the actions set in observeState.
 */
class StateLiveData<T> : MutableLiveData<ApiResponse<T>>() {

    /**
     * Holds one optional action per outcome; calling a setter again replaces the earlier action,
     * so only the last onSuccess block given is run.
     */
    inner class ListenerBuilder {
        internal var mSuccessListenerAction: ((data: T) -> Unit)? = null
        internal var mEmptyDataListenerAction: (() -> Unit)? = null
        internal var mFailedListenerAction: ((errorCode: Int?, errorMsg: String?) -> Unit)? = null
        internal var mCompleteListenerAction: (() -> Unit)? = null

        fun onSuccess(action: (data: T) -> Unit) {
            this.mSuccessListenerAction = action
        }

        fun onEmpty(action: () -> Unit) {
            this.mEmptyDataListenerAction = action
        }

        fun onFailed(action: (errorCode: Int?, errorMsg: String?) -> Unit) {
            this.mFailedListenerAction = action
        }

        fun onComplete(action: () -> Unit) {
            this.mCompleteListenerAction = action
        }
    }

    /**
     * Every call registers a new observer tied to the owner's lifecycle, so calling it twice for
     * one owner runs each action twice per update.
     */
    fun observeState(owner: LifecycleOwner, listenerBuilder: ListenerBuilder.() -> Unit) {
        val listener = ListenerBuilder().apply(listenerBuilder)
        // In each hook below, an outcome whose action was never set is skipped by the null-safe
        // invoke.
        this.observe(owner, object : IStateObserver<T>() {
            override fun onSuccess(data: T?) {
                @Suppress("UNCHECKED_CAST")
                listener.mSuccessListenerAction?.invoke(data as T)
            }

            override fun onDataEmpty() {
                listener.mEmptyDataListenerAction?.invoke()
            }

            override fun onFailed(errorCode: Int?, errorMsg: String?) {
                listener.mFailedListenerAction?.invoke(errorCode, errorMsg)
            }

            override fun onComplete() {
                listener.mCompleteListenerAction?.invoke()
            }
        })
    }
}
