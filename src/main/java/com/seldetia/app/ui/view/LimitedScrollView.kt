package com.seldetia.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.seldetia.app.R

/**
 * 高度可限制在 maxHeight 以内的 ScrollView
 */
class LimitedScrollView : ScrollView {
    private var maxHeight = 0


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitedScrollView)
        // match_parent and wrap_content come back as negative values, so with the > 0 check below
        // they act like 0, which means no limit.
        maxHeight = typedArray.getLayoutDimension(0, maxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //限制最大高度
        var newHeightMeasureSpec = heightMeasureSpec
        val parentMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val parentSize = View.MeasureSpec.getSize(heightMeasureSpec)
        if (maxHeight > 0 && (parentMode == View.MeasureSpec.UNSPECIFIED || parentSize > maxHeight)) {
            // The parent's height spec is replaced unless it already limits the height to maxHeight or less. With maxHeight 300px, content 500px measures
            // 300px and content 200px measures 200px.
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
