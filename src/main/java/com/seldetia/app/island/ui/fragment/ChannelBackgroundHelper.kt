package com.seldetia.app.island.ui.fragment

import android.view.View
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity

class ChannelBackgroundHelper {

    /**
     * Null views and activities are ignored, so no exception is thrown.
     */
    fun applyBackground(view: View?) {
        view?.setBackgroundResource(2131231292)
    }

    fun applyActivityBackground(activity: IsChannelVoiceActivity?) {
        activity?.setRootBackground(2131231296)
    }
}
