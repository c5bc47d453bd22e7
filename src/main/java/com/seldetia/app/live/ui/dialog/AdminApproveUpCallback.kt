/*
 * Handles the result of an admin approval sent from the channel user card. Success toasts, runs
 * the optional follow-up and dismisses the card; failure toasts the error message; any other
 * response is ignored.
 */
package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity

/**
 * 管理员同意上麦的回调
 */
internal class AdminApproveUpCallback(
    private val nextAct: (() -> Unit)?,
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<EmptyResultEntity>) -> Unit {
    override fun invoke(response: ApiResponse<EmptyResultEntity>) {
        when (response) {
            is ApiSuccessResponse -> {
                ToastUtils2.show("已同意上麦")
                // The follow-up runs before dismiss, while the card dialog is still showing; a
                // null nextAct is skipped.
                nextAct?.invoke()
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
