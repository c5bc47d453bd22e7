package com.seldetia.app.data.entity.nft

// NFT 状态
const val POAP_STATUS_OWNED          = 0 // 已持有
const val POAP_STATUS_WEARING        = 1 // 展示
const val POAP_STATUS_available      = 2 // 可领取/未领取
const val POAP_STATUS_NOT_AVAILABLE  = 3 // 不可领取/不可得

/**
 * The wear flags reuse 0 and 1, so never compare them with status values.
 */
const val IN_USER_WEAR = 1 // 佩戴
const val IN_USER_CANCEL_WEAR = 0 // 缷载
