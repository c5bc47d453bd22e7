/*
 * Lets the user pick a message notify setting for each channel of the current island. Loading
 * fetches the settings list and converts it to channel entities. IslandEntryListHelper then fills
 * the shared entries list, every group is expanded, and each group's channels are spliced in below
 * it. The adapter is built over that same list instance, so every change to entries is shown by
 * calling notifyDataSetChanged. Tapping a row's notify area stores the row in selectedChannel and
 * opens the menu dialog. The chosen value is sent to the server, and SetNotifyCallback writes it
 * locally only after success.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import annotation.BindingAnnotation
import stream.ListStream
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingListResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.ui.helper.IslandEntryListHelper
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vo.IslandEntryGroupVO
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.dialog.BottomMenuDialog
import app.ui.binding.LinearRecyclerBinding
import toast.ToastUtils2

@BindingAnnotation
class IsChannelNotifySettingMgrActivity : IslandActivity() {

    private lateinit var binding: LinearRecyclerBinding
    private lateinit var adapter: ChannelNotifyAdapter
    /**
     * Row whose notify area was tapped last. saveNotifySetting reads it, so it must be set before
     * the dialog opens, and it stays set after saving.
     */
    private var selectedChannel: IslandEntryGroupVO? = null
    /**
     * Flat list of group headers and channel rows in display order. It is owned here and shared by
     * reference with the adapter.
     */
    private val entries = ArrayList<IslandEntryGroupVO>()

    /**
     * Built on first use, after the activity exists, and reused for every tap. Check style lets
     * the current setting be shown as checked.
     */
    private val settingDialog by lazy {
        BottomMenuDialog(activity).apply {
            setCheckStyle(true)
            val items = resources.getStringArray(R.array.item_is_message_notify_setting)
            setItemsArray(items)
            setActionListener { _, index ->
                // Maps the menu position to the notify setting value
                val value = when (index) {
                    // Index 0 and any unlisted position yield -1, which saveNotifySetting still
                    // sends. For example, index 3 saves 0 and index 0 saves -1.
                    1 -> 1
                    2 -> 2
                    3 -> 0
                    else -> -1
                }
                saveNotifySetting(value)
                dismissDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinearRecyclerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.getRoot())
        setupViews()
        loadNotifySettings()
    }

    /**
     * Splices each expanded group's channel rows into entries right after that group, in place.
     * For example, [G1, G2] with G1 holding c1 and c2 becomes [G1, c1, c2, G2], and the loop then
     * goes on to c1. Groups with a null or empty channel list are left alone.
     */
    private fun insertExpandedChannels() {
        // The size is read on every pass because the list grows while channels are inserted
        var i = 0
        while (i < entries.size) {
            val entry = entries[i]
            if (entry.isGroup() && entry.isExpand) {
                val channels = entry.groupChannels
                if (channels != null && channels.size > 0) {
                    if (i < entries.size - 1) {
                        entries.addAll(i + 1, channels)
                    } else {
                        entries.addAll(channels)
                    }
                }
            }
            i++
        }
    }

    private fun loadNotifySettings() {
        islandLogic.listNotifySettings(
            islandId,
            object : ResultCallback<IsChannelNotifySettingListResultEntity> {
                override fun onFinish(result: IsChannelNotifySettingListResultEntity?) {
                    // A null or empty list returns without clearing or refreshing, so the screen
                    // keeps what it already showed.
                    if (result?.list == null || result.list.isEmpty()) return
                    val channels = ListStream.of(result.list)
                        .map<IslandChannelEntity> { it.toChannel() }
                        .toList()
                    val groups: List<IslandGroupEntity> = result.groupList
                    // Hands entries to IslandEntryListHelper together with the sort config, groups
                    // and converted channels. The loops below work on whatever rows it leaves in
                    // entries.
                    IslandEntryListHelper.fillEntryList(
                        entries,
                        result.config.sortConfig,
                        groups,
                        channels,
                        null,
                        false
                    )
                    // Every group is marked expanded first, because insertExpandedChannels only
                    // splices rows under expanded groups.
                    for (entry in entries) {
                        if (entry.isGroup()) entry.isExpand = true
                    }
                    insertExpandedChannels()
                    adapter.notifyDataSetChanged()
                }

                override fun onError(code: Int, message: String?) {
                    ToastUtils2.show(message)
                }
            })
    }

    private fun saveNotifySetting(value: Int) {
        val channel = selectedChannel
        // With no tapped row, no request is sent.
        if (channel == null) return
        islandLogic.updateChannelNotifySetting(
            channel.getChannelId(),
            value,
            SetNotifyCallback(channel, value, this)
        )
    }

    private fun setupViews() {
        setTitle(R.string.is_set_channel_message_notify)
        adapter = ChannelNotifyAdapter(entries)
        adapter.addChildClickViewIds(R.id.layout_notify)
        adapter.setOnItemChildClickListener { adapterRv, view, position ->
            val obj = adapterRv.getItem(position)
            val entry = obj as IslandEntryGroupVO
            // Clicks from any other view are ignored; only layout_notify is registered above.
            if (view.id != R.id.layout_notify) return@setOnItemChildClickListener
            selectedChannel = entry
            // The dialog opens with the text of the row's current setting so that entry can be
            // shown checked.
            settingDialog.showWithChecked(activity, IslandLinkHelper.getNotifyText(entry.channel.relatedNotifySetting))
        }

        val recyclerView: RecyclerView = binding.rvRecycler
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setStackFromEnd(false)
        recyclerView.setLayoutManager(layoutManager)
        // With no item animator, the full refreshes after loading and saving redraw rows without
        // animation.
        recyclerView.setItemAnimator(null)
        recyclerView.setAdapter(adapter)
    }

    class ChannelNotifyAdapter(dataList: MutableList<IslandEntryGroupVO>) : BaseMultiItemQuickAdapter<IslandEntryGroupVO, BaseViewHolder>(dataList) {
        init {
            // Type 1 rows are channels and type 2 rows are group headers. convert binds nothing
            // for any other type.
            addItemType(1, R.layout.is_item_normal_channel_notify)
            addItemType(2, R.layout.is_item_sub_group)
        }

        override fun convert(holder: BaseViewHolder, item: IslandEntryGroupVO) {
            when (item.itemType) {
                1 -> bindChannelItem(holder, item)
                2 -> bindGroupItem(holder, item)
            }
        }

        private fun bindChannelItem(holder: BaseViewHolder, vo: IslandEntryGroupVO) {
            val channel = vo.channel
            holder.setText(R.id.txt_channel_name, channel?.title)
                .setText(R.id.txt_channel_notify, IslandLinkHelper.getNotifyText(vo.channel.relatedNotifySetting))
            val iconView = holder.getView<ImageView>(R.id.img_channel_type)
            // The icon is chosen from the channel's type.
            iconView.setImageResource(IslandLinkHelper.getChannelIconRes(vo.channel.type))
        }

        private fun bindGroupItem(holder: BaseViewHolder, vo: IslandEntryGroupVO) {
            val group = vo.group
            holder.setText(R.id.txt_group_name, StringUtils.formatTitle(group?.title))
        }
    }

    private class SetNotifyCallback(
        private val channel: IslandEntryGroupVO,
        private val value: Int,
        private val activity: IsChannelNotifySettingMgrActivity
    ) : ResultCallback<EmptyDataEntity> {

        /**
         * The value is written into the row only after the server accepts the change. The whole
         * list is then redrawn to show the new setting text.
         */
        override fun onFinish(result: EmptyDataEntity?) {
            channel.channel.relatedNotifySetting = value
            activity.adapter.notifyDataSetChanged()
        }

        override fun onError(code: Int, message: String?) {
            ToastUtils2.show(message)
        }
    }
}
