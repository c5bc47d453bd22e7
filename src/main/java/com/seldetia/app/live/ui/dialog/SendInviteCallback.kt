/*
 * Handles the result of sending an invite from the channel user card. Success shows a sent toast
 * and dismisses the card; failure toasts the server error message and leaves the card open; other
 * responses do nothing.
 */
package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.EmptyDataEntity

/**
 * 发送结果回调
 */
internal class SendInviteCallback(
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<EmptyDataEntity>) -> Unit {
    override fun invoke(response: ApiResponse<EmptyDataEntity>) {
        when (response) {
            is ApiSuccessResponse -> {
                ToastUtils2.show("已发送")
                dialog.dismiss()
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(response.errorMsg)
            }

            else -> {
                // do nothing
            }
        }
    }
}
