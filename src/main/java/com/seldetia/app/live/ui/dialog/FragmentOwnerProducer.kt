/*
 * Returns the Fragment given at construction on every call.
 */
package com.seldetia.app.live.ui.dialog

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke() = thisViewModels
}
