/*
 * Only which varies; the base always receives enable false.
 */
package com.seldetia.app.island.friends.detail.fragment

class SexFriendCardConfig(
    which: Int?,
) : BaseFriendCardConfig(false, which)
