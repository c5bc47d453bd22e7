/*
 * A RecyclerView smooth scroller that brings the target item's top edge to the list's start.
 */
package com.seldetia.app.island.util

import android.content.Context

/**
 * 顶部对齐
 * */
class TopSnapScroller(context: Context) : androidx.recyclerview.widget.LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
