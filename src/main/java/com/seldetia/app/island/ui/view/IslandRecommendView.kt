/*
 * Shows recommended islands in a titled list. When collapsible, the list starts with the first two
 * entries and expands to the full list when the expand container is tapped; item taps and the
 * close icon are forwarded to the RecommendActionListener.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandRecommendEntity
import com.seldetia.app.island.ui.adapter.IslandRecommendAdapter
import com.seldetia.app.util.ext.hideView
import app.ui.binding.ListWithTitleBinding

class IslandRecommendView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: ListWithTitleBinding = ListWithTitleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Read from attribute 0 at inflation and changeable with setCollapsible; it affects only the
     * next setData call.
     */
    private var collapsible: Boolean = false
    private var fullData: List<IslandRecommendEntity> = emptyList()
    private val adapter: IslandRecommendAdapter = IslandRecommendAdapter(mutableListOf()).apply {
        setDiffCallback(IslandRecommendAdapter.IslandRecommendDiffCallback)
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IslandRecommendView)
        collapsible = ta.getBoolean(0, false)
        ta.recycle()
        vb.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@IslandRecommendView.adapter
        }
        adapter.setOnItemClickListener { ad, view, position ->
            val item = ad.getItem(position) as IslandRecommendEntity
            onRecommendSelected(item)
        }
        vb.iconImage.setOnClickListener {
            onClose()
        }
        vb.listContainer.setOnClickListener {
            // Expanding hides the control and swaps in fullData, the list saved by the last
            // collapsed setData.
            vb.listContainer.hideView()
            adapter.setNewInstance(fullData.toMutableList())
        }
    }

    fun setCollapsible(boolean: Boolean){
        collapsible = boolean
    }

    fun setData(list: List<IslandRecommendEntity>) {
        if(this.collapsible){
            // Collapsing applies only above two entries: 5 entries show 2 and keep all 5 for
            // expansion, while 2 or fewer are shown whole with the control hidden.
            if(list.isNotEmpty() && list.size > 2){
                fullData = list
                vb.listContainer.visibility = View.VISIBLE
                adapter.setNewInstance(list.subList(0, 2).toMutableList())
            }else{
                adapter.setNewInstance(list.toMutableList())
                vb.listContainer.hideView()
            }
        }else{
            vb.listContainer.hideView()
            adapter.setNewInstance(list.toMutableList())
        }

    }

    /**
     * When null, item taps and the close icon do nothing.
     */
    var actionListener: RecommendActionListener? = null

    fun setOnActionListener(actionListener: RecommendActionListener) {
        this.actionListener = actionListener
    }


    private fun onRecommendSelected(entity: IslandRecommendEntity) {
        actionListener?.onRecommendSelected(entity)
    }

    private fun onClose() {
        actionListener?.onClose()
    }

    interface RecommendActionListener {
        fun onRecommendSelected(entity: IslandRecommendEntity)
        fun onClose()
    }

}
