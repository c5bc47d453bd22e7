package com.seldetia.app.live.ui.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store of the owner supplied by [ownerProducer].
 */
class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Calls the producer again on every invoke and returns its current store.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
