/*
 * Holds optional points config and info, deriving display values that default when config is
 * absent.
 */
package com.seldetia.app.data.entity.island

data class IslandPointsSysEntity(
    var pointsConfig: PointsConfig? = null,
    var pointsInfo: PointsInfo? = null
) {

    /**
     * Empty when pointsConfig or its pointName is null.
     */
    val pointsDisplayUnit: String
        get() = pointsConfig?.pointName ?: ""

    /**
     * 是否开启了贴子广场
     */
    val isPostsSysOpen: Boolean
        get() = pointsConfig?.isOpen ?: false
}
