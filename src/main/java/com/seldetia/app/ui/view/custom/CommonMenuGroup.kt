/*
 * Groups CommonMenuItem rows in a linear layout, optionally under a header holding an icon and
 * title taken from its attributes. Once its children are in place, updateDividerLines shows the
 * divider on every visible item except the last. updateVisibility then hides the whole group when
 * no child other than the header is visible.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import app.ui.binding.TitleBarBinding2
import com.bilibili.magicasakura.widgets.TintLinearLayout
import com.seldetia.app.R

/**
 * 菜单列表选项组
 */
class CommonMenuGroup : TintLinearLayout {

    private var binding: TitleBarBinding2? = null


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, variableName: Int) : super(context, attrs, variableName) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonMenuGroup)
        val drawable = typedArray.getResourceId(0, -1)
        val title = typedArray.getString(1)
        typedArray.recycle()

        // The header is inflated only when an icon or title is given; otherwise binding stays null
        // and setGroupTitle does nothing.
        if (drawable != -1 || !title.isNullOrBlank()) {
            // Inflating with attach set to true during construction adds the header before any
            // children declared in XML, so it becomes the first child.
            binding = TitleBarBinding2.inflate(LayoutInflater.from(context), this, true)
            if (drawable != -1) {
                binding?.iconView?.setImageResource(drawable)
                binding?.iconView?.visibility = View.VISIBLE
            } else {
                binding?.iconView?.visibility = View.GONE
            }
            if (!title.isNullOrBlank()) {
                binding?.titleText?.text = title
                binding?.titleText?.visibility = View.VISIBLE
            } else {
                binding?.titleText?.visibility = View.GONE
            }
        }
    }

    fun setGroupTitle(s: String?) {
        if (!s.isNullOrBlank()) {
            binding?.titleText?.text = s
            binding?.titleText?.visibility = View.VISIBLE
        } else {
            binding?.titleText?.visibility = View.GONE
        }
    }

    /**
     * 设置分隔线显示
     */
    fun updateDividerLines() {
        // Example: with items A visible, B gone and C visible, A gets a divider and C none; B is
        // left as it was.
        var lastMenuItem: CommonMenuItem? = null
        for (position in 0 until childCount) {
            val childView = getChildAt(position)
            if (childView is CommonMenuItem) {
                if (childView.visibility != View.VISIBLE) continue
                childView.setDividerLineEnable(true)
                lastMenuItem = childView
            }
        }
        lastMenuItem?.setDividerLineEnable(false)
    }

    /**
     * 是否显示这个分组，根据多个视图的显示情况，动态更新自己的显示
     * 注意：这个操作一般应该让子视图全部添加完成后再更新
     */
    fun updateVisibility() {
        //设置如果子View都隐藏时，自己也隐藏
        var visibleCount = 0
        for (child in this.children) {
            if (child.visibility == View.VISIBLE) visibleCount++
        }

        // With a header, its own visible view is counted and then subtracted. A header plus one
        // visible item gives 2 - 1 = 1 and the group stays VISIBLE; a header alone gives 0 and the
        // group goes GONE.
        setVisibility(if (if (binding != null) {
                visibleCount - 1 <= 0
            } else {
                visibleCount <= 0
            }
        ) View.GONE else View.VISIBLE)
    }
}
