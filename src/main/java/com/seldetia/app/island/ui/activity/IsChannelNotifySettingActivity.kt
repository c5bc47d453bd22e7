/*
 * Lets the user pick one notification option for a channel and save it. onCreate reads the channel
 * id from the intent, builds a single-select list from IslandLinkHelper.notifyOptions and then
 * fetches the current setting. notifySetting is the shared state: the fetch and item taps
 * overwrite it, the adapter checks the row whose id matches it, and the save button sends it.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.helper.FastClickUtils
import app.ui.binding.RecyclerListBinding5
import com.seldetia.app.R
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingEntity
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.IslandActivity
import stream.ListStream
import toast.ToastUtils2

class IsChannelNotifySettingActivity : IslandActivity() {
    private lateinit var vb: RecyclerListBinding5
    private lateinit var mAdapter: NotifyItemAdapter
    private var channelId: Long = 0
    /**
     * Selected option id; it starts at 1, so a row with id 1 shows checked until the fetched value
     * replaces it.
     */
    private var notifySetting: Int = 1


    /**
     * Built once on first use, with one item per option entry: the key becomes the id and the
     * value becomes the name.
     */
    private val allItems: List<ChannelNotifyItem> by lazy {
        val list = mutableListOf<ChannelNotifyItem>()
        list.addAll(ListStream.of(IslandLinkHelper.notifyOptions)
            .map { ChannelNotifyItem(id = it.key, name = it.value) }
            .toList())
        list
    }

    inner class NotifyItemAdapter :
        BaseQuickAdapter<ChannelNotifyItem, BaseViewHolder>(R.layout.is_layout_one_select_list_item) {

        override fun convert(holder: BaseViewHolder, item: ChannelNotifyItem) {
            holder.setText(R.id.text, item.name)
                .setImageResource(
                    R.id.icon,
                    if (item.id == notifySetting) R.drawable.vector_icon_checked
                    else com.seldetia.app.data.R.drawable.vector_icon_uncheck
                )
        }
    }

    inner class ChannelNotifyItem(val id: Int, val name: String)

    private fun loadNotifySetting() {
        islandLogic.getChannelNotifySetting(channelId, object : ResultCallback<IsChannelNotifySettingEntity> {
            override fun onError(statusCode: Int, reason: String) {
                ToastUtils2.show(reason)
            }

            override fun onFinish(result: IsChannelNotifySettingEntity) {
                notifySetting = result.notifySetting
                // Redraws every row so the check mark moves to the fetched option.
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initViews() {
        setTitle(R.string.is_notify_setting_hint)
        setRightText(getString(R.string.save)) { view ->
            if (!FastClickUtils.isFastClick()) {
                return@setRightText
            }

            // Sends the current local selection. On success the screen closes; on error only the
            // reason is toasted and the screen stays open.
            islandLogic.updateChannelNotifySetting(channelId, notifySetting, object : ResultCallback<EmptyDataEntity> {
                override fun onFinish(resultEntity: EmptyDataEntity?) {
                    ToastUtils2.show(R.string.updated)
                    finish()
                }

                override fun onError(statusCode: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            })
        }

        mAdapter = NotifyItemAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            notifySetting = mAdapter.getItem(position).id
            mAdapter.notifyDataSetChanged()
        }

        mAdapter.addData(allItems)

        vb.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // With no item animator, the full refresh after each tap swaps the icons without change
        // animations.
        vb.recyclerView.itemAnimator = null
        vb.recyclerView.adapter = mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = RecyclerListBinding5.inflate(LayoutInflater.from(mActivity))
        setContentView(vb.root)
        // A missing or non-positive id closes the screen before any view setup or request.
        channelId = intent.getLongExtra("is_channel_id", 0L)
        if (channelId <= 0) {
            finish()
            return
        }

        initViews()

        // Must run after initViews, because the callback uses mAdapter, which is lateinit and
        // assigned there.
        loadNotifySetting()
    }
}
