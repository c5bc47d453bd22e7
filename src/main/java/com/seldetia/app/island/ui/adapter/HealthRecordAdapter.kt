/*
 * Fills one list row per health-score record by writing text into fixed view ids, with paging
 * supplied by LoadMoreModule.
 */
package com.seldetia.app.island.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.TimeUtils
import com.seldetia.app.data.entity.island.IslandHealthScoreRecord

/**
 * Rows of an island's health-score record: what happened, why, when, and the change it made,
 * signed ("+2.0", "-5.0").
 */
class HealthRecordAdapter :
    BaseQuickAdapter<IslandHealthScoreRecord, BaseViewHolder>(R.layout.is_item_health_score), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: IslandHealthScoreRecord) {
        // A null scene becomes empty text, so a recycled row never keeps an earlier record's
        // scene.
        holder.setText(R.id.tv_health_scene, item.sceneDesc ?: "")
        holder.setText(R.id.tv_health_reason, item.complaintDescription)
        // Rows without a complaint collapse the reason view entirely.
        holder.setGone(R.id.tv_health_reason, item.complaintDescription.isEmpty())
        holder.setText(R.id.tv_health_time, TimeUtils.formatTime(item.createTime))
        val change = item.scoreChange
        // Only positive values get a "+" added; negatives already print their "-", and zero shows
        // unsigned.
        holder.setText(R.id.tv_health_change, if (change > 0) "+$change" else "$change")
    }
}
