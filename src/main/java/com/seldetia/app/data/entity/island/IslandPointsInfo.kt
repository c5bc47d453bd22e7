/*
 * Combines an island's points configuration with the viewer's permissions to produce display texts
 * and feature flags. When pointsConfig or loginUser is absent, each check falls back to off, zero
 * or an empty string.
 */
package com.seldetia.app.data.entity.island

data class IslandPointsInfo constructor(
    val enabledPublicView: Boolean = false,
    val islandId: Long = 0,
    val pointsConfig: PointsConfig?,
    var point: Long,
    val loginUser: LoginUserEntity? = null
) {

    fun displayPointsCount(): String {
        // The count is appended only when public view is on or the user can manage points. So a
        // pointName of "Coins" with point 5 gives "Coins：5", and otherwise just "Coins".
        return getPointsDisplayUnit() + (if (enabledPublicView || canManager()) "：$point" else "")
    }

    fun canTransfer(): Boolean {
        return pointsConfig?.isEnabledTransfer == true
    }

    fun canManager(): Boolean {
        return loginUser?.canManagePoints == true
    }

    fun getPointsDisplayUnit(): String {
        var pointName = ""
        if (pointsConfig != null) {
            pointName = pointsConfig.pointName ?: ""
        }
        return pointName
    }

    fun getTffeePercent(): Int {
        return pointsConfig?.tfFeePercent ?: 0
    }

    fun getTfFeePercentTips(): String {
        // A positive percent can only come from a non-null pointsConfig, so the !! below cannot
        // hit null.
        return if (getTffeePercent() <= 0) ""
        else {
            "手续费${pointsConfig!!.tfFeePercent}%"
        }
    }

    fun isPointsOpen(): Boolean {
        return pointsConfig?.isOpen == true
    }
}
