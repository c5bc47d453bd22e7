package com.seldetia.app.ui.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Lays its items out left to right, wrapping onto the next row when a row is full.
 */
class DoFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    init {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START
    }

    /** Views that come with plain layout params (an adapter's empty or header view) get flex ones. */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams = FlexboxLayoutManager.LayoutParams(lp)
}
