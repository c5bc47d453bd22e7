package com.seldetia.app.data.entity.island.friends

/**
 * @description :微信情况
 */

data class FriendCardWechatEntity(
    //微信号
    var wechat:String?=null
)
