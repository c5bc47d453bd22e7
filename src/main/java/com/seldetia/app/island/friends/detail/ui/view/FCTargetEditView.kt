/*
 * Vertical single-choice list of text rows. setItems builds one bordered TextView per string and
 * attaches the shared click listener. A click clears the bold, selected state of the previously
 * chosen row, marks the clicked row, remembers it and reports its text to onItemSelectListener.
 * setSelectItem drives the same path from code by clicking the matching row.
 */
package com.seldetia.app.island.friends.detail.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.seldetia.app.data.R
import app.helper.AppUtils

class FCTargetEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var selectedView: TextView? = null
    var onItemSelectListener: ((value: String) -> Unit)? = null
    var itemArray: Array<String>? = null

    private fun createItemView(content: String): TextView {
        val textView = TextView(context).apply {
            text = content
            setBackgroundResource(R.drawable.sel_purple_stroke_round_10)
            gravity = Gravity.CENTER
            setTextColor(resources.getColorStateList(R.color.color_sel_purple_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        return textView
    }

    init {
        orientation = VERTICAL
    }

    val onClickListener: OnClickListener = OnClickListener {
        onItemClick(it)
    }

    private fun onItemClick(v: View) {
        // Clicking the row that is already selected deselects and then reselects it, so the
        // listener is still invoked with the same text.
        selectedView?.let {
            setItemSelected(it, false)
        }
        val tv = v as TextView
        setItemSelected(tv, true)
        onItemSelectListener?.invoke(tv.text.toString())
        selectedView = tv
    }

    private fun setItemSelected(v: TextView, selected: Boolean) {
        if (selected) {
            v.isSelected = true
            v.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            v.isSelected = false
            v.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    fun hasSelection(): Boolean {
        // This checks the children's selected flags rather than selectedView, and returns true as
        // soon as any row is selected.
        return children.find { it.isSelected }?.let { true } ?: false
    }

    fun setItems(items: Array<String>) {
        this.itemArray = items
        if (itemArray != null) {
            for (item in items) {
                val itemView = createItemView(item)
                itemView.setOnClickListener(onClickListener)
                addView(itemView, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(46f)
                ).apply { topMargin = AppUtils.dp2px(8f) })
            }
        }
    }

    fun setSelectItem(item: String) {
        // The index in itemArray is used as a child index, which matches only while the children
        // are exactly the rows added by setItems, in order. performClick then runs onItemClick, so
        // the listener fires just as for a user tap.
        val idx = itemArray?.indexOf(item) ?: -1
        if (idx >= 0) {
            getChildAt(idx).performClick()
        }
    }
}
