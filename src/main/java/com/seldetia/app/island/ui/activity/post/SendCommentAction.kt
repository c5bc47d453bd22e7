/*
 * Ignores the dialog and asks islandLogic to enter the activity's island, with SendCommentCallback
 * handling the result. island must be non-null here.
 */
package com.seldetia.app.island.ui.activity.post

import com.afollestad.materialdialogs.MaterialDialog

class SendCommentAction(private val activity: IsPostDetailV2Activity) :
    Function1<MaterialDialog?, kotlin.Unit> {
    override fun invoke(dialog: MaterialDialog?) {
        activity.islandLogic.enterIsland(
            activity.mActivity,
            activity.island!!, SendCommentCallback(activity)
        )
    }

}
