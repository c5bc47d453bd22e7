package com.seldetia.app.live.ui.dialog

import androidx.fragment.app.Fragment

/**
 * Owner producer used for fragment-scoped view models: always returns the given fragment.
 */
class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same instance on every call; the fragment is never copied or recreated.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
