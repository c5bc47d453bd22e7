/*
 * A ViewModelStoreOwner shared by several lifecycle hosts. Each host is added once and gets a
 * VMStoreRegisterObserver, which removes it on destroy. The ViewModelStore is created lazily on
 * first request and kept in store.
 */
package com.seldetia.app.util.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VMStore : ViewModelStoreOwner {

    internal val hosts = ArrayList<LifecycleOwner>()

    fun register(host: LifecycleOwner) {
        if (!hosts.contains(host)) {
            hosts.add(host)
            host.lifecycle.addObserver(VMStoreRegisterObserver(host, this))
        }
    }

    internal var store: ViewModelStore? = null

    override val viewModelStore: ViewModelStore
        get() {
            if (store == null) {
                store = ViewModelStore()
            }
            return store!!
        }

}
