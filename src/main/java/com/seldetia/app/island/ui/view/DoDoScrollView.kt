/*
 * A ScrollView that fires optional callbacks when scrolling reaches the top or the bottom of its
 * first child. Each callback fires once, latched by its flag, until resetTriggers clears both
 * flags.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class DoDoScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var scrollToTop: (() -> Unit)? = null
    var scrollToBottom: (() -> Unit)? = null

    var isScrollToTop = false
    var isScrollToBottom = false

    fun isContentShorterThanView(): Boolean {
        val content = getChildAt(0)
        content?.let {
            // With no child the method returns false.
            return content.measuredHeight <= height
        }
        return false
    }

    fun resetTriggers() {
        isScrollToTop = false
        isScrollToBottom = false
    }

    fun setScrollToBottomCallback(callback: () -> Unit) {
        scrollToBottom = callback
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)

        // Reaching scrollY 0 fires the top callback only on the first arrival since the last
        // reset.
        when (scrollY) {
            0 -> {
                if (!isScrollToTop) {
                    isScrollToTop = true
                    scrollToTop?.invoke()
                }
            }
            else -> {
                scrollToBottom?.let { callback ->
                    val content = getChildAt(0)
                    // The bottom is reached when the child's height equals the scroll offset plus
                    // the view height. For example, a 1500 px child in a 600 px view reaches it at
                    // scrollY 900. The latch stays unset while no bottom callback is registered.
                    if (content != null && content.measuredHeight == scrollY + height) {
                        if (!isScrollToBottom) {
                            isScrollToBottom = true
                            callback()
                        }
                    }
                }
            }
        }
    }
}
