/*
 * Shows a bottom dialog fragment listing fixed punishment durations. onCreate fills timeList with
 * six entries in seconds, and convertView binds a TimeAdapter to the list and submits it. A row
 * click goes to the adapter's item click listener: the cancel entry only dismisses, and any other
 * entry is passed to the TimeSelectListener. The row handler then dismisses the dialog in every
 * case. setListener returns the dialog so it can be chained after create().
 */
package com.seldetia.app.island.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.vo.IslandPunishTime
import com.seldetia.app.ui.base.BaseBindingAdapter
import com.seldetia.app.ui.base.BindingViewHolder
import app.ui.binding.IslandPunishBinding
import app.ui.binding.RecyclerBinding4

class IslandPunishSelectTimeDialog : BaseBottomDialogFragment(){

    /**
     * Set through setListener before showing; while null, picking a time only closes the dialog.
     */
    private var listener: TimeSelectListener? = null

    private var binding: RecyclerBinding4? = null

    /**
     * Durations are in seconds, e.g. "2小时" is 60 * 60 * 2 = 7200 and "7天" is 604800; the cancel
     * entry has 0.
     */
    private val timeList = ArrayList<IslandPunishTime>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.animFromBottom)
        setGravity(Gravity.BOTTOM)

        timeList.add(IslandPunishTime("10分钟", 10 * 60L))     //10分钟
        timeList.add(IslandPunishTime("2小时", 60 * 60 * 2L)) //2小时
        timeList.add(IslandPunishTime("1天", 60 * 60 * 24L))
        timeList.add(IslandPunishTime("3天", 60 * 60 * 24 * 3L))
        timeList.add(IslandPunishTime("7天", 60 * 60 * 24 * 7L))
        // This entry is recognized by its key, not by its zero duration.
        timeList.add(IslandPunishTime("取消", 0L))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerBinding4.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        convertView()
    }

    private fun convertView() {
        val binding = binding ?: return
        val adapter = TimeAdapter()

        binding.listView.layoutManager = LinearLayoutManager(mContext)
        binding.listView.adapter = adapter
        adapter.submitList(timeList)
        adapter.setClickListener(object: BaseBindingAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, item: Any) {
                val time = item as IslandPunishTime
                // The cancel entry never reaches the listener.
                if (time.timeKey == "取消") {
                    dismiss()
                } else {
                    listener?.onTimeSelected(time)
                }
            }
        })

    }

    override fun onDestroy() {
        // onCreate appends to this list, so clearing it here keeps a later onCreate on this
        // instance from doubling the six entries.
        timeList.clear()
        super.onDestroy()
    }

    fun setListener(clickListener: TimeSelectListener): IslandPunishSelectTimeDialog {
        this.listener = clickListener
        return this
    }

    /**
     * Declared inner so the row handler can call the dialog's dismiss.
     */
    inner class TimeAdapter : BaseBindingAdapter<IslandPunishTime, IslandPunishBinding>(TimeDiffCallback) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<IslandPunishBinding> {
            val binding: IslandPunishBinding = IslandPunishBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder<IslandPunishBinding>,
            position: Int
        ) {
            super.onBindViewHolder(holder, position)
            // The click handler is set again on each bind and uses the position captured at bind
            // time.
            holder.binding.root.setOnClickListener {
                getClickListener()?.onItemClick(position, getItem(position))
                // Runs after the item callback for every row, so the dialog also closes after a
                // duration is picked.
                dismiss()
            }

        }
    }

    object TimeDiffCallback : DiffUtil.ItemCallback<IslandPunishTime>() {

        // Compares the whole entries
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: IslandPunishTime, newItem: IslandPunishTime): Boolean {
            return oldItem == newItem
        }

        // Compares only the time keys
        override fun areItemsTheSame(oldItem: IslandPunishTime, newItem: IslandPunishTime): Boolean {
            // Two entries count as the same item when their keys match, e.g. both are "1天", even
            // if their durations differ.
            return oldItem.timeKey == newItem.timeKey
        }

    }

    companion object PunishTimeDialogCompanion {
        fun create(): IslandPunishSelectTimeDialog {
            return IslandPunishSelectTimeDialog()
        }
    }

    interface TimeSelectListener {
       fun onTimeSelected(time: IslandPunishTime)
    }

}
