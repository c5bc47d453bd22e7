/*
 * Two-wheel picker for a trade and a position within it. updateTradeList stores the trade
 * entities, fills optionsItem1 with their trade names and fills optionsItem2 with the first
 * trade's positions. Picking a trade looks up its positions by name and refills optionsItem2.
 * getJobTrade and setJobTrade read or restore the pair of displayed strings. setJobTrade needs
 * updateTradeList to have run first, because it searches jobTradeEntity.
 */
package com.seldetia.app.island.friends.detail.ui.view

import adapter.WheelAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.JobTradeEntity
import com.seldetia.app.island.friends.detail.FriendCardOptions
import com.seldetia.app.ui.pickers.common.LineConfig
import app.ui.binding.WheelPickerBinding3

class JobTradeSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val vb: WheelPickerBinding3 = WheelPickerBinding3.inflate(LayoutInflater.from(context), this, true)
    var jobTradeEntity: List<JobTradeEntity>? = null

    private fun findJobPositions(jobTradeName: String): List<String> {
        // Returns the positions of the first entity whose jobTrade equals the name, or an empty
        // list when none matches or the list is unset.
        return jobTradeEntity?.firstOrNull { jobTradeName == it.jobTrade }?.jobPositions
            ?: mutableListOf<String>()
    }

    init {
        initWheels()
    }

    private fun initWheels() {
        val lineConfig = LineConfig().apply {
            isVisible = true
            color = ContextCompat.getColor(context, R.color.text_second_primary_1)
            thick = 8f
        }
        vb.optionsItem1.apply {
            setLineConfig(lineConfig)
            setCanLoop(false)
            setSelectedTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setUnSelectedTextColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            dividerType = LineConfig.DividerType.ROUND
            setOnItemPickListener { _, item -> onTradeSelected(item) }
        }
        vb.optionsItem2.apply {
            setLineConfig(lineConfig)
            setCanLoop(false)
            setSelectedTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setUnSelectedTextColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            dividerType = LineConfig.DividerType.ROUND
        }
    }

    fun updateTradeList(tradeList: MutableList<JobTradeEntity>) {
        // The passed list itself is modified, so the caller's list also gains the default trade at
        // index 0. The contains check relies on the entity's equality.
        if (!tradeList.contains(FriendCardOptions.getDefaultJobTrade())) {
            tradeList.add(0, FriendCardOptions.getDefaultJobTrade()) // 默认行业不在列表中时插到首位
        }
        this.jobTradeEntity = tradeList
        val jobTradeList = tradeList.map { it.jobTrade }
        Log.i("baize_", "updateJobTradeWheel:$jobTradeList")
        // Both wheels are refilled only when the trade names differ from what the adapter shows.
        // Repeating the call with the same names keeps the current selection.
        if (vb.optionsItem1.adapter == null || !vb.optionsItem1.adapter.hasSameData(jobTradeList)) {
            vb.optionsItem1.adapter = WheelAdapter(jobTradeList)

            if (tradeList.isNotEmpty()) {
                val initialJobPositions = tradeList[0].jobPositions
                if (initialJobPositions != null)
                    updateJobWheel(initialJobPositions, 0)
            }
        }
    }

    private fun onTradeSelected(trade: Any?) {
        val jobPositions = findJobPositions(trade as String)
        updateJobWheel(jobPositions, 0)
    }

    private fun updateJobWheel(jobs: List<String>, idx: Int) {
        Log.i("baize_", "updateJobWheel: ${jobs.size} index:$idx")
        val rightWheel = vb.optionsItem2
        // When the list is unchanged, the index is not applied here, which is why setJobTrade also
        // calls setCurrentItem afterwards.
        if (rightWheel.adapter == null || !rightWheel.adapter.hasSameData(jobs)) {
            rightWheel.adapter = WheelAdapter(jobs)
            rightWheel.setCurrentItem(idx)
        }
    }

    fun getJobTrade(): Pair<String, String> {
        return vb.optionsItem1.currentItem to vb.optionsItem2.currentItem
    }

    fun setJobTrade(data: Pair<String, String>) {
        val jbList = jobTradeEntity
        if (jbList.isNullOrEmpty()) return

        // An unknown trade name falls back to the first entity. For example, with trades [default,
        // A], asking for B selects index 0.
        val selectedJobTradeEntity = jbList.firstOrNull { it.jobTrade == data.first } ?: jbList[0]
        val tradeIndex = jbList.indexOf(selectedJobTradeEntity)
        vb.optionsItem1.setCurrentItem(tradeIndex)

        val initialJobPositions = selectedJobTradeEntity.jobPositions ?: mutableListOf<String>()
        val positionIndex = initialJobPositions.indexOf(data.second)
        updateJobWheel(initialJobPositions, positionIndex)
        vb.optionsItem2.setCurrentItem(positionIndex)
    }
}
