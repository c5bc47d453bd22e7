package com.seldetia.app.island.ui.activity

class CommentSortMenuSelectHandler(private val activity: IsChannelEditActivity) : Function2<Pair<String, String>, Int, Unit> {

    override fun invoke(item: Pair<String, String>, index: Int) {
        // The index is ignored. A non-numeric second element throws NumberFormatException.
        activity.updateCommentSort(item.second.toInt())
    }
}
