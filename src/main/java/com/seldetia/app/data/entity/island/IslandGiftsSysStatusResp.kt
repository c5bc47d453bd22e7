package com.seldetia.app.data.entity.island

/**
 * 礼物系统设置 返回
 */
data class IslandGiftsSysStatusResp(
    var isOpen: Boolean?
)
