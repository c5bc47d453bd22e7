package com.seldetia.app.data.entity.island.friends

/**
 * 获取好友页面社交卡状态 结果类
 */
data class SocialCardProfileEntityResult(
    val socialCardProfile: SocialCardProfileEntity? = null
) {
    // 根据接口返回，是否提交社交卡
    fun hasSubmitSocialCard(): Boolean = socialCardProfile?.hasSubmitCard == true
}
