/*
 * Turns AppBarLayout offset callbacks into three states: expanded at zero offset, collapsed at the
 * full scroll range, and idle in between. Subclasses hear about a state only when it differs from
 * the last one seen.
 */
package com.seldetia.app.nft.widget

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a first offset partway through the range fires no callback.
     */
    private var currentState = State.IDLE
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState: State = if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset)
            }
            State.EXPANDED
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset)
            }
            State.COLLAPSED
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, verticalOffset)
            }
            State.IDLE
        }
        // Stored on every call, so a run of offsets within one state fires the callback only once.
        currentState = newState
    }

    /**
     * Called when the app bar moves into a different state.
     * @param appBarLayout
     * @param state
     * @param verticalOffset
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int)
}
