package com.seldetia.app.island.ui.fragment

/**
 * 应用网络质量指示
 * @receiver VoiceChannelFragment
 * @param quality Int
 */
internal fun VoiceChannelFragment.applyNetworkQuality(quality: Int) {
    // Does nothing when navbar is null; quality passes through unchanged.
    navbar?.setSignalImg(quality)
}
