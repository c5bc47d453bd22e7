/*
 * Record whose fields are all nullable, holding island, user and platform ratios for one type and
 * related id.
 */
package com.seldetia.app.data.entity.island

data class IslandGiftsShareRatio(
    var id: Long?,
    var islandId: Long?,
    var type: Int?,
    var relatedId: Long?,
    var islandRatio: Int?,
    var userRatio: Int?,
    var platRatio: Int?,
    var roleTitle: String?,
)
