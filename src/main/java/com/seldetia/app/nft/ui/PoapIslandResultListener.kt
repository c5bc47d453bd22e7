/*
 * Routes the user after an island check: non-members are sent to the island, and members go on
 * according to the poap's platform.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.data.entity.island.IslandResultEntity

class PoapIslandResultListener(private val activity: PoapDetailsActivity) :
    Function1<IslandResultEntity?, Unit> {
    override fun invoke(result: IslandResultEntity?) {
        // A null result, a null poap or a null plat does nothing.
        val entity = result ?: return
        if (!entity.isMember) {
            activity.gotoIsland(entity.island.id)
        } else {
            val poap = activity.poap ?: return
            poap.plat?.let {
                // Platforms starting with upower reload the island presenter; others enter the
                // scene if already among the activity's linked platforms, or else start binding.
                if (it.startsWith("upower")) {
                    activity.islandPresenter.load()
                } else {
                    val set = activity.islands()
                    if (set.any { linked -> linked == it }) {
                        activity.onSceneEnterEvent(it)
                    } else {
                        activity.bindPlat(it)
                    }
                }
            }
        }
    }
}
