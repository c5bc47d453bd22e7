/*
 * Serializable holder for two nullable resource lists and an optional photo string; serializing
 * succeeds only if the list elements are serializable too.
 */
package com.seldetia.app.island.friends.detail.entity

import com.seldetia.app.data.entity.island.IsResourceInfoEntity

import java.io.Serializable
import java.util.ArrayList

class FriendDetailAlbumEntity(
    val peopleAlbum: ArrayList<IsResourceInfoEntity>?,
    val lifeAlbum: ArrayList<IsResourceInfoEntity>?,
    val realManPhoto: String? = null,
) :
    Serializable
