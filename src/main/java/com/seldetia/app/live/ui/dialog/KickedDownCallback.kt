/*
 * Handles the result of taking a user off the mic. Success toasts and dismisses the card dialog;
 * failure toasts the server error message and leaves the card open; any other response type is
 * ignored.
 */
package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity

/**
 * 下麦回调
 */
internal class KickedDownCallback(
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<EmptyResultEntity>) -> Unit {
    override fun invoke(response: ApiResponse<EmptyResultEntity>) {
        when (response) {
            is ApiSuccessResponse -> {
                ToastUtils2.show("已将用户下麦")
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
