package com.seldetia.app.live.ui.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store of the owner supplied by [ownerProducer].
 */
class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    /**
     * Calls ownerProducer on every invocation; the owner is never cached here.
     */
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
