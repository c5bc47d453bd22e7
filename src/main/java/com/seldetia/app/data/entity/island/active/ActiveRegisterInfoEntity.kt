/*
 * Holds one registration profile; every field is nullable and defaults to null, so callers can
 * build it with any subset of named arguments.
 */
package com.seldetia.app.data.entity.island.active

data class ActiveRegisterInfoEntity(
    val birthday: String? = null,
    val wechat: String? = null,
    val education: String? = null,
    val gender: Int? = null,
    val height: Int? = null,
    val income: String? = null,
    val mobile: Long? = null,
    val hometownCity: String? = null,
    val hometownProvince: String? = null,
    val residenceCity: String? = null,
    val residenceProvince: String? = null,
)
