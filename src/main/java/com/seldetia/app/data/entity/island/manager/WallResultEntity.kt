/*
 * Serializable wallet figures kept as strings; only the settled mileage may be null.
 */
package com.seldetia.app.data.entity.island.manager

import java.io.Serializable

data class WallResultEntity(
    var mileageIncome: String,           //累积里程
    var mileageWaitSettle: String,   //待结算里程
    var mileageSettle: String?
):Serializable
