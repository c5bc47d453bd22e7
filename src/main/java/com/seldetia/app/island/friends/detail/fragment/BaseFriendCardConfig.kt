package com.seldetia.app.island.friends.detail.fragment

import androidx.annotation.DrawableRes

import java.io.Serializable

/**
 * 朋友卡片编辑页配置基类
 *
 */
sealed class BaseFriendCardConfig(
    val skipEnable: Boolean = true,
    @DrawableRes val backgroundDrawableRes: Int? = null
) : Serializable
