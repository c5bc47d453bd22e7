/*
 * Holds a process-wide island id, zero until set, with a static getter.
 */
package com.seldetia.app.island.ui.controller

object IslandIdHolder {

    var islandId: Long = 0
        @JvmStatic get

    /**
     * Currently does nothing.
     */
    fun ignoreCount(count: Int) {
    }

}
