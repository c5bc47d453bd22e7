/*
 * After a receive succeeds, enters the scene for the poap's platform; a null poap or plat does
 * nothing.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.data.entity.EmptyDataEntity

class PoapReceiveListener(private val activity: PoapDetailsActivity) :
    Function1<EmptyDataEntity, Unit> {
    override fun invoke(result: EmptyDataEntity) {
        activity.poap?.let {
            it.plat?.let(activity::onSceneEnterEvent)
        }
    }
}
