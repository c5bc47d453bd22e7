/*
 * Calls the owner producer on every invocation and returns its ViewModelStore, so the owner is
 * resolved at call time rather than when this is built.
 */
package com.seldetia.app.island.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** viewModels{} 的 ViewModelStore 提供者 */
class StoreProvider4(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    val owner = ownerProducer()
    val viewModelStore = owner.viewModelStore
    return viewModelStore
  }
}
