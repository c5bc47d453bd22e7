/*
 * Immutable join request that bundles island id, join type, extension settings and question
 * answers, so they are sent together as one value.
 */
package com.seldetia.app.data.entity.island.param

import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity

data class JoinIslandVerifyMethodParams(
    val islandId: Long, // 星球ID
    val joinIslandExt: JoinIslandExtParams, // 星球扩展信息
    val joinType: Int, // 加入类型
    val questionList: List<IsItemQuestionEntity>, // 问答内容
)
