/*
 * Returns the VMStore's ViewModelStore on each call; the store creates it on first access.
 */
package com.seldetia.app.util.ext

import androidx.lifecycle.ViewModelStore

@PublishedApi
internal class ShareViewModelStoreLambda(private val mStore: VMStore) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return mStore.viewModelStore
    }

}
