/*
 * Handles the result of setting a user as guest from the channel user card. Success toasts and
 * hides the menuHelp view but leaves the card open; failure toasts the error message; other
 * responses are ignored.
 */
package com.seldetia.app.live.ui.dialog

import android.view.View
import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeResultEntity

/**
 * 设置为嘉宾结果回调
 */
internal class GuestsChangeCallback(
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<GuestsChangeResultEntity>) -> Unit {
    override fun invoke(response: ApiResponse<GuestsChangeResultEntity>) {
        when (response) {
            is ApiSuccessResponse -> {
                ToastUtils2.show("设置嘉宾成功")
                // GONE also frees the view's layout space, unlike INVISIBLE.
                dialog.vb.menuHelp.visibility = View.GONE
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(response.errorMsg)
            }

            else -> {
                /* no-op */
            }
        }
    }
}
