/*
 * Binds VoiceChannelBinding to the fragment's existing view; requireView throws when the fragment
 * has no view.
 */
package com.seldetia.app.island.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.VoiceChannelBinding

class VoiceChannelBindingFactory : (Fragment) -> ViewBinding {
  override fun invoke(fragment: Fragment): ViewBinding = VoiceChannelBinding.bind(fragment.requireView())
}
