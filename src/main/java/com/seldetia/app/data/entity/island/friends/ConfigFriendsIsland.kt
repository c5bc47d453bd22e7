/*
 * Pairs a nullable open code with a nullable island id; both are Serializable.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

data class ConfigFriendsIsland(
    var open:Int?,var islandId:Long?
):Serializable
