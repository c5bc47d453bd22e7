/*
 * Opens the clicked image by passing the whole list and the position to the activity; delete
 * clicks are ignored.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import app.ui2.ResourceAdapter

class ImageClickListener(
    private val activity: IsPostDetailV2Activity,
    private val imageList: ArrayList<IsResourceInfoEntity?>?
) : ResourceAdapter.ActionListener {
    override fun onItemClick(position: Int) {
        activity.bindResources(imageList, position)
    }

    override fun onDeleteClick(position: Int) {
    }
}
