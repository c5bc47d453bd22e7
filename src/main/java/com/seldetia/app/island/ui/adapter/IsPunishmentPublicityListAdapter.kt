/*
 * Binds punishment-publicity rows to restriction text, an optional reason line and a countdown
 * formatted from the entry's remaining milliseconds, hiding several views when fromHealth or
 * remainTime is zero. Each holder may own a CountDownTimer that rewrites its countdown text every
 * second. Binding first cancels the holder's previous timer. Started timers are also recorded in a
 * shared map so cancelAllTimers can stop them together.
 */
package com.seldetia.app.island.ui.adapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.TimeUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IsPunishmentPublicityEntity

import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Description:封禁日志
 */
class IsPunishmentPublicityListAdapter(listData: MutableList<IsPunishmentPublicityEntity>) : BaseQuickAdapter<IsPunishmentPublicityEntity, IsPunishmentPublicityListAdapter.MyViewHolder>(R.layout.layout_punishment_publicity_item, listData), LoadMoreModule {

    /**
     * Timers are keyed by the hash code of their row's countdown TextView, so when a recycled
     * holder reuses that view, a newer timer replaces the older entry under the same key.
     */
    private val timers = SparseArray<CountDownTimer?>()

    private var listData: List<IsPunishmentPublicityEntity> = listData

    /**
     * Cancels every recorded timer without removing its entry from the map.
     */
    fun cancelAllTimers() {
        val size = timers.size()
        for (i in 0 until size) {
            val timer = timers.get(timers.keyAt(i))
            timer?.cancel()
        }
    }

    override fun convert(holder: MyViewHolder, item: IsPunishmentPublicityEntity) {
        holder.setText(R.id.tv_content, item.restrictDesc)
        val reasonDesc = item.getReasonDesc()
        if (reasonDesc != null) {
            holder.setGone(R.id.tv_punishment_reason, false)
            val textView = holder.setText(R.id.tv_punishment_reason, reasonDesc)
            if (textView == null) {
                holder.setGone(R.id.tv_punishment_reason, true)
            }
        } else {
            holder.setGone(R.id.tv_punishment_reason, true)
        }
        holder.setText(R.id.tvCountdown, TimeUtils.formatCountdown(item.remainTime))

        // A zero fromHealth hides the rank-change label and its arrow; the platform-rule label is
        // hidden only when fromHealth is zero and no time remains.
        holder.setGone(R.id.tvChangeRank, item.fromHealth == 0)
        holder.setGone(R.id.iv_arrow, item.fromHealth == 0)
        holder.setGone(R.id.tvPlatRule, item.fromHealth == 0 && 0L == item.remainTime)
        holder.setGone(R.id.tvCountdown, 0L == item.remainTime)
        // The holder may now show a different entry, so its old timer is stopped before anything
        // new can tick into the same TextView.
        holder.timer?.cancel()
        // Zero or negative remaining time shows a zeroed countdown and starts no timer.
        if (item.remainTime <= 0L) {
            holder.setText(R.id.tvCountdown, "00:00:00")
            return
        }

        if (TimeUtils.remainingSeconds(item.remainTime) > 0) return

        // Counts down from remainTime in 1000 ms steps, formatting the milliseconds left on each
        // tick and showing zeros on finish.
        holder.timer = object : CountDownTimer(item.remainTime, 1000L) {
            override fun onFinish() {
                holder.setText(R.id.tvCountdown, "00:00:00")
            }

            override fun onTick(millisUntilFinished: Long) {
                holder.setText(R.id.tvCountdown, TimeUtils.formatCountdown(millisUntilFinished))
            }
        }.apply { start() }
        timers.put(holder.getView<TextView>(R.id.tvCountdown).hashCode(), holder.timer)
    }

    class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var timer: CountDownTimer? = null
    }

}
