package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 推广属性
 */
data class PopularizeAttr(
        var enabledGuide: Boolean,
        var enabledGuideToUploadFigureAlbum: Boolean,
        var enabledLimitedChat: Boolean
) : Serializable
