/*
 * Holds an id with an image URL and name, both empty by default.
 */
package com.seldetia.app.data.entity.user

data class IslandPoapInfo(
    val id: Long,
    val imageUrl: String = "",
    val name: String = "",
)
