/*
 * Holds one advert with its time window, light and dark pictures and pages; it is clickable only
 * when jumpUrl is neither null nor blank.
 */
package com.seldetia.app.data.entity

data class AdvertEntity(
    val id: Long = 0,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val pictureUrl: String = "",
    val pictureDarkUrl: String = "",
    val jumpUrl: String? = null,
    val type: Int? = null,
    val title: String? = null,
    var pages: List<PromotionItemResultEntity>? = null,
) {
    fun clickEnable(): Boolean = !jumpUrl.isNullOrBlank()
}
