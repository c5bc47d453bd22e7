package com.seldetia.app.ui.view.custom

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list that always settles with one item in its centre: that item is the selected one. Items
 * are handed to the transformer with their distance from the centre (0 in the centre, ±1 one item
 * away) on every scroll, and the selection listener hears of each new centre item.
 */
class GalleryLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {

    interface ItemTransformer {
        fun transformItem(layoutManager: GalleryLayoutManager?, item: View, fraction: Float)
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(recyclerView: RecyclerView, item: View?, position: Int)
    }

    /** Milliseconds a smooth scroll takes per inch: the larger, the slower the wheel turns. */
    var flingSpeed: Float = 25f

    /** The adapter position of the centre item. */
    var currentPosition: Int = RecyclerView.NO_POSITION
        private set

    /** The centre item's view, while it is laid out. */
    val selectedView: View?
        get() = if (currentPosition == RecyclerView.NO_POSITION) null else findViewByPosition(currentPosition)

    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null
    private var transformer: ItemTransformer? = null
    private var selectedListener: OnItemSelectedListener? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            transformChildren()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateSelection()
            }
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView, initPosition: Int) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.layoutManager = this
        recyclerView.onFlingListener = null
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        currentPosition = initPosition
        scrollToPosition(initPosition)
        // Once laid out, the start item is moved to the centre and reported as selected.
        recyclerView.post {
            centreSnapView()
            transformChildren()
            updateSelection()
        }
    }

    fun setItemTransformer(transformer: ItemTransformer?) {
        this.transformer = transformer
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        selectedListener = listener
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        transformChildren()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                flingSpeed / displayMetrics.densityDpi

            // The target stops in the centre, not at an edge.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private fun centreSnapView() {
        val rv = recyclerView ?: return
        val snapView = snapHelper.findSnapView(this) ?: return
        val distance = snapHelper.calculateDistanceToFinalSnap(this, snapView) ?: return
        if (distance[0] != 0 || distance[1] != 0) rv.scrollBy(distance[0], distance[1])
    }

    private fun updateSelection() {
        val rv = recyclerView ?: return
        val snapView = snapHelper.findSnapView(this) ?: return
        val position = getPosition(snapView)
        if (position == RecyclerView.NO_POSITION) return
        currentPosition = position
        selectedListener?.onItemSelected(rv, snapView, position)
    }

    private fun transformChildren() {
        val t = transformer ?: return
        val centre = if (orientation == VERTICAL) height / 2f else width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size = if (orientation == VERTICAL) child.height else child.width
            if (size == 0) continue
            val childCentre = if (orientation == VERTICAL) (child.top + child.bottom) / 2f else (child.left + child.right) / 2f
            val fraction = ((childCentre - centre) / size).coerceIn(-1f, 1f)
            t.transformItem(this, child, if (abs(fraction) < 0.001f) 0f else fraction)
        }
    }
}
