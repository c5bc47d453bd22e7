/*
 * Stores the fetched user info on the card's view model before asking the card to refresh its user
 * info views.
 */
package com.seldetia.app.live.ui.dialog

import com.seldetia.app.data.entity.user.UserInfoResultEntity

/**
 * 获取用户信息回调
 */
internal class UserInfoCallback(
    private val dialog: IsChannelUserCardDialog
) : (UserInfoResultEntity) -> Unit {
    override fun invoke(userInfo: UserInfoResultEntity) {
        dialog.cardViewModel.userInfo = userInfo
        dialog.updateUserInfo()
    }
}
