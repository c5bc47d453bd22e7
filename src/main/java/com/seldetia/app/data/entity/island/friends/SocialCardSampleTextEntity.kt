package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 社交卡主页--获取示例文本 rest实体类
 */
data class SocialCardSampleTextEntity(
    val sampleText: SocialCardSampleText? = null
) : Serializable
