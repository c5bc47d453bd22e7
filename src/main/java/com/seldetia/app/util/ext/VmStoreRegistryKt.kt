package com.seldetia.app.util.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * One map shared by the whole process, keyed by string. HashMap has no locking of its own.
 */
val stores: HashMap<String, VMStore> = HashMap()

/**
 * A ViewModel shared by every owner that asks under the same scope name; the store is dropped
 * when its last owner is destroyed.
 */
inline fun <reified VM : ViewModel> LifecycleOwner.shareViewModels(
    scopeName: String,
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> {
    val store = stores.getOrPut(scopeName) { VMStore() }
    store.register(this)
    return ViewModelLazy(VM::class, ShareViewModelStoreLambda(store), ShareViewModelFactoryLambda(factory))
}
