/*
 * Runs block-list actions for the island screens. unblockUser asks AccountLogic to remove the
 * block. On success it drops the user from the conversation manager's blacklist and shows a toast.
 * updateBlacklistLabels sets a menu item's text to match the block state.
 */
package com.seldetia.app.island.ui.helper

import app.conversation.ConversationManager
import com.seldetia.app.data.entity.StatusResultEntity
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.vo.StringKeyValueVO
import toast.ToastUtils2

/**
 * 黑名单助手
 */
object BlacklistHelper {
    /**
     * 取消拉黑
     */
    fun unblockUser(accountLogic: AccountLogic?, userId: Long) {
        // If accountLogic is null, no request is sent and no toast appears.
        accountLogic?.removeUserBlack(userId, object : ResultCallback<StatusResultEntity> {
            override fun onFinish(statusResultEntity: StatusResultEntity) {
                ConversationManager.getInstance().removeBlacklisted(userId)
                ToastUtils2.show("已取消拉黑")
            }

            override fun onError(errorCode: Int, reason: String) {
                ToastUtils2.show(reason)
            }

        })
    }

    fun updateBlacklistLabels(isBlacklisted: Boolean, menuList: List<StringKeyValueVO?>?) {
        if (menuList == null) return
        for (item in menuList) {
            // Only items whose id is "operate_to_blacklist" get a new label. Null items are
            // skipped.
            if (item?.id == "operate_to_blacklist") {
                item?.value = if (isBlacklisted) "移出黑名单" else "加入黑名单"
            }
        }
    }
}
