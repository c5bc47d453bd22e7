/*
 * Supplies the given ViewModel factory, or NewInstanceFactory using no-argument constructors when
 * it is null.
 */
package com.seldetia.app.util.ext

import androidx.lifecycle.ViewModelProvider

@PublishedApi
internal class ShareViewModelFactoryLambda(private val factory: ViewModelProvider.Factory?) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.factory ?: ViewModelProvider.NewInstanceFactory()
    }
}
