/*
 * Pairs a category label with an optional list of tags.
 */
package com.seldetia.app.data.entity.friend

data class FriendCardCategoryEntity(
    var category: String = "",
    var tags: ArrayList<FriendCardTagEntity>? = null,
)
