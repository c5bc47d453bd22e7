/*
 * Holds chain NFT platforms and finds them by exact name; a null or empty plats list means no name
 * ever matches.
 */
package com.seldetia.app.data.entity.island

import com.seldetia.app.data.entity.island.nft.ChainNftPlatformEntity

data class ChainNftPlatform(val list: List<String>?, val plats: List<ChainNftPlatformEntity>?) {
    fun isSupport(name: String): Boolean {
        if (plats.isNullOrEmpty()) {
            return false
        }

        // Stops at the first entry whose name equals the argument.
        plats.forEach {
            if (it.name == name) return true
        }

        return false
    }

    fun getPlat(name: String): ChainNftPlatformEntity? {
        if (plats.isNullOrEmpty()) {
            return null
        }

        plats.forEach {
            if (it.name == name) return it
        }

        return null
    }
}
