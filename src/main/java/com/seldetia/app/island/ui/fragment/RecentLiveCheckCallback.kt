/*
 * Decides how to join a target channel after checking whether the user is still live somewhere. If
 * the voice state is not ended and points to another channel, a three-choice dialog handled by
 * ThreeChoseAction is shown. Any other success joins directly, and a failure toasts the error.
 */
package com.seldetia.app.island.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.island.ui.dialog.SimpleThreeChoseDialog
import com.seldetia.app.util.ext.hideView
import toast.ToastUtils2

/** 上次开播检测回调实现 */
internal class RecentLiveCheckCallback(
    private val targetChannelId: Long,
    private val fragment: VoiceChannelFragment,
    private val voicePassword: String?
) : (ApiResponse<IsLiveResultEntity>) -> Unit {
    override fun invoke(response: ApiResponse<IsLiveResultEntity>) {
        when (response) {
            is ApiSuccessResponse -> {
                val result = response.data
                val channelId = targetChannelId
                val voicePassword = voicePassword
                // A successful response with no data ends here, with no join and no toast.
                if (result == null) return
                val voiceState = result.voiceState
                // Example: if the user is live in channel 7 and the target is 9, the dialog is
                // shown; if the user is live in 9, or the state has ended, or there is no voice
                // state, the user joins 9 directly.
                if (voiceState != null && !voiceState.isEnd() && voiceState.channelId != channelId) {
                    fragment.vb.backgroundImage.hideView()
                    // The dialog is shown on fragment.mContext, which must be a FragmentActivity
                    // or the cast throws.
                    SimpleThreeChoseDialog.newInstance()
                        .setContent(R.string.prompt_voice_joined_title)
                        .setLeftText(R.string.back_to_channel)
                        .setRightText(R.string.join_new_channel)
                        .setListener(
                            ThreeChoseAction(
                                fragment,
                                result,
                                channelId,
                                voicePassword,
                                voiceState,
                            ),
                        ).show(fragment.mContext as FragmentActivity)
                } else {
                    fragment.mLiveMgr.joinChannelById(channelId, voicePassword, true)
                }
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(response.errorMsg)
            }
        }
    }
}
