/*
 * Wraps a nullable card, audit messages and a permission string, and formats the messages as
 * bulleted lines.
 */
package com.seldetia.app.data.entity.island.friends

/**
 * @description :社交名片总报文实体
 */

data class FriendCardDetailEntityWrapper(
    var card: FriendCardDetailEntity?=null,
    var inAuditToasts: ArrayList<String>?=null,
    var permission: String?=null
){
    /**
     * 将审核报错信息拼装成字串并加"•"用于显示
     */
    fun formatAuditToasts(): String {
        // For example, ["a","b"] folds to "• a\n• b\n• ", and dropLast(3) trims the trailing "\n•
        // "; a null or empty list yields "".
        return this.inAuditToasts?.takeIf {
            it.isNotEmpty()
        }?.fold("• ") { acc, s -> acc + s + "\n• " }?.dropLast(3) ?: ""
    }

    //判断是否没有社交名片
    fun hasNoInputSocialCard():Boolean{
        return card==null
    }
}
