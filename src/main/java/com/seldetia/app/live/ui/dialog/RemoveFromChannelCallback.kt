/*
 * Handles the result of kicking the user out of the channel, as sent by the remove confirmation
 * prompt. Success toasts and dismisses the card; an empty response does nothing; failure toasts
 * the error message and keeps the card open.
 */
package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity

/**
 * 移除回调
 */
internal class RemoveFromChannelCallback(
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<IsLiveResultEntity>) -> Unit {
    override fun invoke(response: ApiResponse<IsLiveResultEntity>) {
        when (response) {
            is ApiSuccessResponse -> {
                ToastUtils2.show("移出成功")
                // 关闭此界面
                dialog.dismiss()
            }

            is ApiEmptyResponse -> {
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(response.errorMsg)
            }
        }
    }
}
