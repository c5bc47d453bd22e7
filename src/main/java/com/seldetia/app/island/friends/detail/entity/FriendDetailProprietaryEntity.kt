/*
 * Serializable pair of nullable text content and a nullable list of resource info entries.
 */
package com.seldetia.app.island.friends.detail.entity

import com.seldetia.app.data.entity.island.IsResourceInfoEntity

import java.io.Serializable
import java.util.ArrayList

class FriendDetailProprietaryEntity(
    val content: String?,
    val album: ArrayList<IsResourceInfoEntity>?,
) : Serializable
