/*
 * Serializable result holding optional wallet figures and a nullable gifts flag.
 */
package com.seldetia.app.data.entity.island.manager

import java.io.Serializable

data class GroupAccountResultEntity(
    var wallet: WallResultEntity? = null,
    val isOpenGifts:Boolean?
):Serializable
