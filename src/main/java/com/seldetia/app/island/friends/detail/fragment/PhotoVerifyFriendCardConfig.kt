/*
 * Carries a first-edit flag; the base always receives enable false.
 */
package com.seldetia.app.island.friends.detail.fragment

class PhotoVerifyFriendCardConfig(
    val isFirstEdit: Boolean, // 是否首次编辑
) : BaseFriendCardConfig(false)
