package com.seldetia.app.util.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VMStoreRegisterObserver(
    private val owner: LifecycleOwner,
    private val store: VMStore
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // When a host is destroyed, it is removed. Once no hosts remain, the ViewModels are
        // cleared and the store leaves stores. A store not found in stores is not cleared.
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this)
            store.hosts.remove(owner)
            if (store.hosts.isEmpty()) {
                val key = stores.entries.firstOrNull { it.value == store }
                if (key != null) {
                    store.store?.clear()
                    stores.remove(key.key)
                }
            }
        }
    }

}
