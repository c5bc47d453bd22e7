package com.seldetia.app.island.ui.activity

class CommentSortMenuSelectHandler(private val activity: IsChannelEditActivity) : Function2<Pair<String, String>, Int, Unit> {

    override fun invoke(p1: Pair<String, String>, p2: Int) {
        // The index p2 is ignored. A non-numeric second element throws NumberFormatException.
        activity.updateCommentSort(p1.second.toInt())
    }
}
