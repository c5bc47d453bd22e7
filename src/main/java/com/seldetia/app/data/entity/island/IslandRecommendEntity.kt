package com.seldetia.app.data.entity.island

/**
 * Only title and coverUrl may be null; other fields have no defaults and must be supplied.
 */
data class IslandRecommendEntity(
    val recommendType: String, // 类型
    val bindCategory: String, // 房间的分类
    val bindIslandId: String, // 星球id
    val gNo: String, // 星球gNo
    val title: String?, // 标题
    val coverUrl: String?, // 封面图
    val countMember: Int //活跃人数
)
