package com.seldetia.app.expression.entity

/**
 * 刷新表情列表
 * @param type 刷新的表情类型
 * @param groupId 群组id
 * @param list 新的表情列表
 */
data class RefreshExpressList(
    val type: Int, val groupId: Long = 0, val list: List<ExInfoEntity> = mutableListOf()
) : ExpressionEvent() {


}
