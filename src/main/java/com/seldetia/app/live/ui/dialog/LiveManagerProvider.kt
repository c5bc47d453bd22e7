package com.seldetia.app.live.ui.dialog

import com.seldetia.app.island.live.service.IsLiveManager

/**
 * 直播管理器提供方
 */
internal val LiveManagerProvider: () -> IsLiveManager = {
    IsLiveManager.getInstance()
}
