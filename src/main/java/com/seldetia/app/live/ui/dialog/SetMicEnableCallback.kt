/*
 * Handles the result of allowing or forbidding a user's mic. agreeOpenMic, fixed at construction,
 * picks the toast wording; success is followed by the card's kickUser, failure toasts the error
 * message, and other responses are ignored.
 */
package com.seldetia.app.live.ui.dialog

import toast.ToastUtils2
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.logic.AccountManager

/**
 * 设置开麦与否的结果回调
 */
internal class SetMicEnableCallback(
    private val agreeOpenMic: Boolean,
    private val dialog: IsChannelUserCardDialog
) : (ApiResponse<EmptyDataEntity>) -> Unit {
    override fun invoke(apiResponse: ApiResponse<EmptyDataEntity>) {
        when (apiResponse) {
            is ApiSuccessResponse -> {
                // The message joins the verb chosen by agreeOpenMic with the user's display name,
                // resolved against the current account uid.
                ToastUtils2.show(
                    "已" +
                            (if (agreeOpenMic) "允许" else "禁止") +
                            dialog.voiceUserEntity.getShowNickName(
                                AccountManager.currentUid
                            ) +
                            "开麦"
                )
                // Runs only after the success toast has been shown.
                dialog.kickUser()
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(apiResponse.errorMsg)
            }

            else -> {
                /* do nothing here */
            }
        }
    }
}
