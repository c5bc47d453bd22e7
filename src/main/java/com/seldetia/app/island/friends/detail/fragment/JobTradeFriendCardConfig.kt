/*
 * Adds nothing to BaseFriendCardConfig; enable and which go straight to its constructor.
 */
package com.seldetia.app.island.friends.detail.fragment

class JobTradeFriendCardConfig(
    enable: Boolean,
    which: Int?,
) : BaseFriendCardConfig(enable, which)
