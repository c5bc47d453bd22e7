/*
 * Records a tag and whether it matched, defaulting to an empty tag and false.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

data class TagMatchEntity(val tag: String = "", val matched: Boolean = false) : Serializable
