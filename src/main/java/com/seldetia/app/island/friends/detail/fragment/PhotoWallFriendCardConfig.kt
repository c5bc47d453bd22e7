/*
 * Carries a realPic flag; the base always receives enable false.
 */
package com.seldetia.app.island.friends.detail.fragment

class PhotoWallFriendCardConfig(
    val realPic: Boolean,
) : BaseFriendCardConfig(false)
