/*
 * Returns the same fragment it was built with on every call, for viewModels{}.
 */
package com.seldetia.app.island.ui.fragment

import androidx.fragment.app.Fragment

/** viewModels{} 的 Fragment 提供者 */
class FragmentProvider3(private val thisViewModels: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = thisViewModels
}
