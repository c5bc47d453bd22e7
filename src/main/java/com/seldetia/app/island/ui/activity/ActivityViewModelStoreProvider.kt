/*
 * Returns the activity's ViewModel store each time it is invoked, for use where a function
 * producing a store is expected.
 */
package com.seldetia.app.island.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
