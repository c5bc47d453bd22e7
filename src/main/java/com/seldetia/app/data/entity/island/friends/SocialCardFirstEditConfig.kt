/*
 * Holds an optional SocialCardConfig template, which is null when none is supplied.
 */
package com.seldetia.app.data.entity.island.friends

data class SocialCardFirstEditConfig(
    val template: SocialCardConfig? = null
)
