package com.seldetia.app.island.friends.detail.fragment

import androidx.annotation.DrawableRes

/**
 * 生日编辑页
 *
 */
class BirthdayFriendCardConfig(
    skipEnable: Boolean,
    @DrawableRes backgroundRes: Int?
) : BaseFriendCardConfig(skipEnable, backgroundRes)
