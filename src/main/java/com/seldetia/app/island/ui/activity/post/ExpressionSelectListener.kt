/*
 * Routes expression panel callbacks to the post detail activity. Picking an item stores its
 * resource details on the activity and shows a preview with a remove button. Emojis are inserted
 * as text into the panel, and group clicks open the expression manager.
 */
package com.seldetia.app.island.ui.activity.post

import android.view.View
import com.seldetia.app.expression.entity.EmojiItem
import com.seldetia.app.expression.entity.ExInfoEntity
import com.seldetia.app.expression.fragment.ExpressionFragment
import image.ThumbnailUrlLoader
import app.nav.AppNavigator

class ExpressionSelectListener(private val activity: IsPostDetailV2Activity) :
    ExpressionFragment.ExpressionCallback {
    override fun onInfoClick(position: Int, item: ExInfoEntity) {
        // Hands the resource URL, width, height and size to the activity through these four
        // setters, in that order.
        activity.setPageTitle(item.resInfo.resourceUrl)
        activity.setContentType(item.resInfo.width.toInt())
        activity.setScrollPosition(item.resInfo.height.toInt())
        activity.setSourceId(item.resInfo.size)
        val path: String = item.resInfo.resourceUrl
        ThumbnailUrlLoader.loadSafe(path, activity.getBinding().emptyInclude.previewImage)
        // The preview and its remove button become visible together, right after the image load is
        // started.
        activity.getBinding().emptyInclude.previewImage.visibility = View.VISIBLE
        activity.getBinding().emptyInclude.removeButton.visibility = View.VISIBLE
    }

    override fun onGroupClick(position: Int, groupId: Long) {
        AppNavigator.getInstance().gotoIsExprMgr(activity.activity, position, groupId)
    }

    override fun onPanelClose() {
        activity.getBinding().emptyInclude.expressionPanel.close()
    }

    override fun onEmojiPick(item: EmojiItem) {
        activity.getBinding().emptyInclude.expressionPanel.insertText(item.content)
    }
}
