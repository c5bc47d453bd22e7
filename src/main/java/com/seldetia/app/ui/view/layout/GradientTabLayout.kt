/*
 * Shows a horizontal, scrollable row of tab titles and marks one of them as selected. The
 * selection is kept as a tab id in selectedId, and each bound row compares its own item's id with
 * it to choose the gradient text and show or hide the indicator line. Clicks go through
 * onTabClick, which stores the new id, rebinds every row, scrolls the clicked view toward the
 * middle and then tells mListener. setData and setTabs replace the whole list, and selectTab
 * changes the selection without scrolling or notifying the listener.
 */
package com.seldetia.app.ui.view.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R.styleable
import com.seldetia.app.data.R
import com.seldetia.app.ui.view.custom.GradientTextView2
import com.seldetia.app.util.ext.applyAntonFont
import app.ui.binding.RecyclerListBinding9
import views.ViewUtils
import app.helper.AppUtils

class GradientTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TintFrameLayout(context, attrs, defStyleAttr) {

    val vb: RecyclerListBinding9

    private var recyclerView: RecyclerView
    private var adapter: TabAdapter
    /**
     * Holds the selected tab's id rather than its position, with -1 meaning nothing is selected
     * yet; rows whose ids repeat would all show as selected.
     */
    private var selectedId = -1
    /**
     * Zero means the attribute was not set, so the indicator keeps the background from its layout.
     */
    private var lineColor: Int = 0
    /**
     * Zero means unset, and convert then falls back to the color resource.
     */
    private var unselectedTextColor: Int = 0
    var mListener: OnTabClickListener? = null

    /**
     * Returns the adapter's own list, so it shows any later setData or setTabs change.
     */
    val data: List<TabItem>
        get() = adapter.data

    interface OnTabClickListener {
        fun onTabClick(position: Int, tabItem: TabItem)
    }

    inner class TabAdapter : BaseQuickAdapter<TabItem, BaseViewHolder>(R.layout.item_tab) {

        override fun convert(holder: BaseViewHolder, item: TabItem) {
            val isSelected = selectedId == item.getId()
            val position = holder.adapterPosition
            val tvName = holder.getView<GradientTextView2>(R.id.tv_name)
            tvName.applyAntonFont()
            tvName.text = item.getTitle()
            if (isSelected) {
                tvName.setGradientColors(
                    ColorUtils.getColor(R.color.color_6F8EFC_start),
                    ColorUtils.getColor(R.color.color_DA8CFF_end)
                )
            } else {
                // Unselected rows pass the same color for both gradient ends, so their text is
                // drawn flat.
                val normal = if (unselectedTextColor != 0) unselectedTextColor else ColorUtils.getColor(R.color.color_tab_text_unselected)
                tvName.setGradientColors(normal, normal)
            }

            holder.setVisible(R.id.view_line, isSelected)

            val viewIndicator = holder.getView<View>(R.id.view_line)
            if (lineColor != 0) viewIndicator.background = ViewUtils.setStroke(AppUtils.dp2pxTyped(2f), lineColor)
            // Posting waits until tvName has been laid out, because its width reads as 0 before
            // then.
            tvName.post {
                setIndicatorWidth(tvName, viewIndicator)
            }

            // Reads the row's current position at click time and routes it through the tab selection.
            holder.itemView.setOnClickListener { view ->
                val clickedPosition = holder.adapterPosition
                // The position is NO_POSITION while the row is being removed or before its layout
                // is settled, so such clicks are dropped.
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    onTabClick(this@TabAdapter, view, clickedPosition)
                }
            }
        }

        private fun setIndicatorWidth(tvName: GradientTextView2, viewIndicator: View) {
            val textWidth = tvName.width
            viewIndicator.layoutParams = viewIndicator.layoutParams.apply {
                width = textWidth
            }
        }

        private fun onItemClick(position: Int, item: TabItem, view: View) {
            mListener?.onTabClick(position, item)
        }

    }

    class TabItem(
        private val id: Int,
        private val title: String
    ) {
        fun getTitle(): String {
            return title
        }
        fun getId(): Int {
            return id
        }
    }

    init {
        vb = RecyclerListBinding9.inflate(LayoutInflater.from(context), this)
        // Attributes are read by index; indices 0 and 2 default to 0, the value the rest of the
        // class treats as unset.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.CustomTabLayout)
        unselectedTextColor = typedArray.getColor(
            2,
            0
        )
        val selectedTextColor = typedArray.getColor(
            3,
            ContextCompat.getColor(context, R.color.common_green)
        )
        lineColor = typedArray.getColor(
            0,
            0
        )
        typedArray.getResourceId(
            1,
            0
        )
        if (lineColor != 0) {
            ViewUtils.setStroke(AppUtils.dp2pxTyped(2f), lineColor)
        }
        // Recycling must come after the last read from typedArray.
        typedArray.recycle()
        recyclerView = vb.listView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = TabAdapter()
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            onTabClick(adapter, view, position)
        }
    }

    private fun onTabClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Looks the item up in the outer adapter, while the adapter passed in is used only to
        // trigger the refresh.
        val item = this.adapter.getItem(position)
        selectedId = item.getId()
        // A full refresh is needed so that the previously selected row also loses its gradient and
        // indicator.
        adapter.notifyDataSetChanged()
        scrollToCenter(view)
        mListener?.onTabClick(position, item)
    }

    // Scrolls the list so that the clicked tab ends up in the middle of the screen.
    private fun scrollToCenter(view: View) {
        val viewWidth = view.width
        val screenWidth = resources.displayMetrics.widthPixels

        // With a 1080 px screen, a 200 px tab and view.left at 600, offset is 440 and scrollX is
        // 160, which moves the tab's left edge to 440. The result is centred only when the list
        // spans the full screen width.
        val offset = (screenWidth / 2) - (viewWidth / 2)
        val scrollX = view.left - offset
        recyclerView.smoothScrollBy(scrollX, 0)

    }

    /**
     * The position must fall inside data, and the listener is not called.
     */
    fun selectTab(position: Int) {
        selectedId = adapter.getItem(position).getId()
        adapter.notifyDataSetChanged()
    }

    /**
     * If the list is empty, selectedTabId is ignored and the old selection id stays.
     */
    fun setTabs(tabList: List<TabItem>, selectedTabId: Int) {
        adapter.data.clear()
        adapter.data.addAll(tabList)
        if (tabList.isNotEmpty()) {
            selectedId = selectedTabId
        }

        adapter.notifyDataSetChanged()
    }

    fun setActionListener(listener: OnTabClickListener?) {
        this.mListener = listener
    }

    /**
     * Selects the first tab; an empty list leaves the old selection id unchanged.
     */
    fun setData(tabList: List<TabItem>) {
        adapter.data.clear()
        adapter.data.addAll(tabList)
        if (tabList.isNotEmpty()) {
            selectedId = tabList[0].getId()
        }

        adapter.notifyDataSetChanged()
    }

}
