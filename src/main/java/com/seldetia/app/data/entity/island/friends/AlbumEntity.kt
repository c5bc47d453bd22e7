/*
 * Wraps a single nullable album resource URL in a Serializable data class.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

data class AlbumEntity (
    var resourceUrl:String?
): Serializable
