/*
 * Returns the activity's default ViewModel factory each time it is invoked, for use where a
 * function producing a factory is expected.
 */
package com.seldetia.app.island.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
