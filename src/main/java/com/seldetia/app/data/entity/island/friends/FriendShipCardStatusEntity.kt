package com.seldetia.app.data.entity.island.friends

/**
 * @description :好友关系及社交名片状态
 */

data class FriendShipCardStatusEntity(
    //是否是好友
    var friendship:Boolean?=null,
    //本岛是否有社交名片，无审核的提示：-2 未初始化：-1 初始化：1
    var sourceIslandCardStatus:Int?=null,
    //对方岛是否有社交名片
    var targetIslandCardStatus:Int?=null,
    //现在是否是岛员
    var sourceIslandMember:Boolean?=null,
    //对方是否是岛员
    var targetIslandMember:Boolean?=null
){
    /**
     * Values for the card status fields (-2, -1, 1); each field may also be null.
     */
    companion object{
        //好友岛无名片
        const val NO_FRIEND_CARD=-1
        //无审核通过名片
        const val NO_VERIFY_CARD=-2
        //正常的，审核通过名片
        const val NORMAL_CARD=1
    }
}
