/*
 * Handles the result of moving a user to another voice channel. Success dismisses the card without
 * a toast; failure toasts the error message; other responses are ignored.
 */
package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.EmptyDataEntity

/**
 * 移动用户回调
 */
internal class MoveUserCallback(
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<EmptyDataEntity>) -> Unit {
    override fun invoke(response: ApiResponse<EmptyDataEntity>) {
        // The channel picker is closed for every response type, failures included; the ?. skips it
        // when no picker is set.
        dialog.channelChooseDialog?.dismiss()
        when (response) {
            is ApiSuccessResponse -> {
                dialog.dismiss()
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(response.errorMsg)
            }

            else -> {
                // do nothing here.
            }
        }
    }
}
