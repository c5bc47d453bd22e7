/*
 * Handles the result of a close-mic request sent from the channel user card. Success shows a fixed
 * toast and dismisses the card; failure toasts the server's error message and leaves the card
 * open; other responses do nothing.
 */
package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity

/**
 * 闭麦回调
 */
internal class CloseMicCallback(
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<IsLiveResultEntity>) -> Unit {
    override fun invoke(response: ApiResponse<IsLiveResultEntity>) {
        when (response) {
            is ApiSuccessResponse -> {
                ToastUtils2.show("已闭麦")
                dialog.dismiss()
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(response.errorMsg)
            }

            else -> {
            }
        }
    }
}
