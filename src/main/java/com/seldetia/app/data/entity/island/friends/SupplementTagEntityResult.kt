package com.seldetia.app.data.entity.island.friends

/**
 * 补充标签 标签实体类
 */
data class SupplementTagEntityResult(val tag: SupplementTagEntity? = null)
