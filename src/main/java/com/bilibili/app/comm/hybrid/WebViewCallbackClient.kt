package com.bilibili.app.comm.hybrid

import android.view.MotionEvent
import android.view.View

/**
 * Takes over the web view's scrolling, drawing and touch handling. A null answer leaves the call
 * to the web view's own handling.
 */
interface WebViewCallbackClient {
    fun computeScroll(view: View)

    fun invalidate()

    fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean, view: View)

    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View)

    fun dispatchTouchEvent(ev: MotionEvent?, view: View): Boolean?

    fun onInterceptTouchEvent(ev: MotionEvent?, view: View): Boolean?

    fun onTouchEvent(ev: MotionEvent?, view: View): Boolean?

    fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean, view: View
    ): Boolean?
}
