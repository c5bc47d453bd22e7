/*
 * Applies the voice channel drawables, one to a view and another to the voice activity's root;
 * null targets are ignored.
 */
package com.seldetia.app.island.ui.fragment

import android.view.View
import com.seldetia.app.R
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity

class ChannelBackgroundHelper {

    fun applyBackground(view: View?) {
        view?.setBackgroundResource(R.drawable.bg_isd_voice_channel)
    }

    fun applyActivityBackground(activity: IsChannelVoiceActivity?) {
        activity?.setRootBackground(R.drawable.bg_isd_voice_channel_root)
    }
}
