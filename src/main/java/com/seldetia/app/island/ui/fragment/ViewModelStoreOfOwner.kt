/*
 * Calls the producer, casts the result to ViewModelStoreOwner and returns its store; any other
 * type throws ClassCastException.
 */
package com.seldetia.app.island.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOfOwner(private val ownerProducer: () -> Any) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val owner = (ownerProducer() as ViewModelStoreOwner)
        return owner.viewModelStore
    }
}
