package com.seldetia.app.live.ui.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Calls the producer again on every invoke and returns its current store.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
