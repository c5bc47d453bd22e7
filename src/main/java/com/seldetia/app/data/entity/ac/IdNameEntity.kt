/*
 * Serializable id and name pair, defaulting to zero and an empty string.
 */
package com.seldetia.app.data.entity.ac

import java.io.Serializable

data class IdNameEntity(
    var id: Int = 0,
    var name: String = "",
) : Serializable
