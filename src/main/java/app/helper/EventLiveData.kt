/*
 * Wraps each value in a SingleEvent, so observeEvent passes a posted value to its callback at most
 * once, even when LiveData redelivers it.
 */
package app.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 一次性消费的事件
 */
class EventLiveData<T> : MutableLiveData<SingleEvent<T>>() {

    fun observeEvent(owner: LifecycleOwner, func: (T) -> Unit) {

        observe(owner, Observer { event ->
            event?.handleIfUnhandled(func)
        })
    }
}
