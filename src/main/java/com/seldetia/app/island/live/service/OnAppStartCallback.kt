/*
 * Checks a live-state result at app start and, if the user still has a voice state that has not
 * ended, shows a confirm dialog about the earlier live session. One handler rejoins that channel
 * using the password saved under VOICE_PASSWORD; the other kicks that voice state. Errors and
 * results without an open voice state do nothing.
 */
package com.seldetia.app.island.live.service

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import app.prefs.MmkvStore

internal class OnAppStartCallback(private val hostActivity: FragmentActivity, private val manager: IsLiveManager) :
    ResultCallback<IsLiveResultEntity> {
    override fun onError(code: Int, reason: String) {
    }

    override fun onFinish(isLiveResultEntity: IsLiveResultEntity?) {
        var voiceState: IsLiveVoiceStateEntity? = null
        // The also call captures voiceState, so the isEnd check reads the same object that was
        // just null-checked.
        if (isLiveResultEntity != null && ((isLiveResultEntity.voiceState.also { voiceState = it }) != null) && !voiceState!!.isEnd) {
            val activity: Activity = hostActivity
            SimpleDialogUtils.showConfirmDialog(
                activity,
                activity.getString(R.string.is_live_old_live_dialog_title),
                hostActivity.getString(R.string.is_live_old_live_dialog_content),
                hostActivity.getString(R.string.back_to_channel),
                { dialog: MaterialDialog ->
                    manager.rejoinChannel(
                        isLiveResultEntity.voiceState.channelId,
                        MmkvStore.getString("VOICE_PASSWORD", null)
                    )
                }
            ) { dialog: MaterialDialog -> manager.kickVoiceUser(isLiveResultEntity.voiceState) }
        }
    }
}
