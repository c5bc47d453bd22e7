/*
 * Zero-argument action that finishes the given activity; act must be an IsChannelVoiceActivity or
 * the cast throws.
 */
package com.seldetia.app.island.live.service

import android.app.Activity
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity

internal class CommonLiveErrorFinishAction(private val act: Activity) : Function0<Unit> {
    override operator fun invoke() {
        (act as IsChannelVoiceActivity?)!!.finish()
    }
}
