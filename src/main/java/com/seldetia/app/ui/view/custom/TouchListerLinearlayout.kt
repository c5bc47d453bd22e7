/*
 * A tinted LinearLayout that calls scrollEventListener at the start of each touch gesture, on
 * ACTION_DOWN, before the event is dispatched normally to its children. The action of every
 * dispatched event is also logged.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bilibili.magicasakura.widgets.TintLinearLayout
import com.seldetia.app.common.util.Logger

class TouchListerLinearlayout : TintLinearLayout {

    init {
        setupClickListener(context)
    }

    companion object {
        private fun onViewClick(view: View) {}
    }

    var scrollEventListener: (() -> Unit)? = null

    private fun setupClickListener(context: Context) {
        setOnClickListener { view -> onViewClick(view) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        Logger.error("lena dispatchTouchEvent:" + ev.action)
        // Later events of the same gesture, such as moves and ups, do not trigger the listener.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            scrollEventListener?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
