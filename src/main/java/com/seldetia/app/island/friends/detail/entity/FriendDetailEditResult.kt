package com.seldetia.app.island.friends.detail.entity

import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity

/**
 * 编辑结束后，更新朋友卡片页面结果
 */
data class FriendDetailEditResult(
    val type: Int,
    var cardData: FriendCardDetailEntity
)

//基础信息编辑结果
const val BASIC_EDIT_RESULT = 0x00000002

//标签编辑结果
const val TAG_EDIT_RESULT = 0x00000003

//简介编辑结果
const val DESC_EDIT_RESULT = 0x00000004

//相册编辑结果
const val PHOTO_WALL_EDIT_RESULT = 0x00000001
