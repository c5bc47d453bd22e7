package com.seldetia.app.island.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandGadgetEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vo.IslandEntryGroupVO
import image.ThumbnailUrlLoader

/**
 * The island home's channel list: channel (1), group (2), plugin (4) and create-guide (5) rows.
 * An expanded group's channels sit in the rows right after it. Unread counts and voice members
 * live on the channel entities, so they survive a collapse.
 */
class IslandEntryAdapter(private val mContext: Context, entryList: MutableList<IslandEntryGroupVO>) :
    BaseMultiItemQuickAdapter<IslandEntryGroupVO, BaseViewHolder>(entryList) {

    interface IslandEntryListener {
        fun onChannelClick(channel: IslandChannelEntity?)
        fun onChannelLongClick(channel: IslandChannelEntity?)
        fun onGroupMore(group: IslandGroupEntity?)
        fun onGroupSelect(group: IslandGroupEntity?)
        fun onGroupLongClick(group: IslandEntryGroupVO?)
        fun onGroupExpandChanged(vo: IslandEntryGroupVO?, expanded: Boolean)
        fun onPluginClick(plugin: IslandGadgetEntity?)
        fun onPluginLongClick(plugin: IslandGadgetEntity?)
        fun onCreateGuideClick()
    }

    private var listener: IslandEntryListener? = null

    /** Set while a user is logged in; only then are unread badges shown. */
    private var reserved = false
    private var editMode = false
    private var sortMode = false
    /** Set by channel pickers: rows show no unread or voice-member badges. */
    private var compactMode = false

    init {
        addItemType(IslandEntryGroupVO.TYPE_CHANNEL, R.layout.layout_island_channel_item)
        addItemType(IslandEntryGroupVO.TYPE_GROUP, R.layout.layout_island_group_item)
        addItemType(IslandEntryGroupVO.TYPE_PLUGIN, R.layout.layout_island_gadget_item)
        addItemType(IslandEntryGroupVO.TYPE_CREATE_GUIDE, R.layout.layout_island_create_guide_item)
        addChildClickViewIds(R.id.iv_group_expand, R.id.tv_group_action, R.id.iv_group_setting)

        setOnItemClickListener { _, _, position ->
            val entry = getItem(position)
            when {
                entry.isChannel -> listener?.onChannelClick(entry.channel)
                entry.isPlugin -> listener?.onPluginClick(entry.plugin)
                entry.isGroup -> toggleGroup(entry, position)
                entry.isCreateGuide -> listener?.onCreateGuideClick()
            }
        }
        setOnItemLongClickListener { _, _, position ->
            val entry = getItem(position)
            when {
                entry.isChannel -> listener?.onChannelLongClick(entry.channel)
                entry.isPlugin -> listener?.onPluginLongClick(entry.plugin)
                entry.isGroup -> listener?.onGroupLongClick(entry)
                else -> return@setOnItemLongClickListener false
            }
            true
        }
        setOnItemChildClickListener { _, view, position ->
            val entry = getItem(position)
            when (view.id) {
                R.id.iv_group_expand -> toggleGroup(entry, position)
                R.id.tv_group_action -> listener?.onGroupSelect(entry.group)
                R.id.iv_group_setting -> listener?.onGroupMore(entry.group)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: IslandEntryGroupVO) {
        when (item.itemType) {
            IslandEntryGroupVO.TYPE_CHANNEL -> bindChannel(holder, item.channel)
            IslandEntryGroupVO.TYPE_GROUP -> bindGroup(holder, item)
            IslandEntryGroupVO.TYPE_PLUGIN -> bindPlugin(holder, item.plugin)
        }
    }

    private fun bindChannel(holder: BaseViewHolder, channel: IslandChannelEntity) {
        holder.setText(R.id.tv_title, channel.title)
        val icon = holder.getView<ImageView>(R.id.iv_default_pic)
        if (TextUtils.isEmpty(channel.coverUrl)) {
            icon.setImageResource(IslandLinkHelper.getChannelIconRes(channel.type))
        } else {
            ThumbnailUrlLoader.loadThumb150(channel.coverUrl, icon)
        }
        // Channels the user may not view are dimmed.
        holder.itemView.alpha = if (IslandChannelUtil.isPermissionBit64(channel)) 1f else 0.5f
        val unread = channel.countUnreadMessage
        holder.setGone(R.id.iv_cover_add, compactMode || !reserved || unread <= 0)
        holder.setText(R.id.iv_cover_add, if (unread > 99) "99+" else unread.toString())
        // A voice channel shows how many members are in it.
        val members = channel.voiceMemberList?.size ?: 0
        holder.setGone(R.id.tv_unread, compactMode || !channel.isVoiceType() || members == 0)
        holder.setText(R.id.tv_unread, members.toString())
    }

    private fun bindGroup(holder: BaseViewHolder, item: IslandEntryGroupVO) {
        holder.setText(R.id.tv_title, item.group.getTitle())
        holder.setGone(R.id.tv_group_action, !(editMode || sortMode))
        holder.setGone(R.id.iv_group_setting, !editMode)
        holder.getView<View>(R.id.iv_group_arrow).rotation =
            if (item.isExpand && item.getGroupChannels().isNotEmpty()) 90f else 0f
    }

    private fun bindPlugin(holder: BaseViewHolder, plugin: IslandGadgetEntity) {
        holder.setText(R.id.tv_title, plugin.gadgetName)
        IslandLinkHelper.loadImage(plugin.iconUrl, holder.getView<ImageView>(R.id.iv_default_pic))
    }

    /** Opens or closes a group: its channels are put right after it or taken out. */
    private fun toggleGroup(entry: IslandEntryGroupVO, position: Int) {
        if (!entry.isGroup) return
        entry.isExpand = !entry.isExpand
        val children = entry.getGroupChannels()
        if (entry.isExpand) {
            addData(position + 1, children)
        } else if (children.isNotEmpty()) {
            data.removeAll(children)
            notifyItemRangeRemoved(headerLayoutCount + position + 1, children.size)
        }
        notifyItemChanged(headerLayoutCount + position)
        listener?.onGroupExpandChanged(entry, entry.isExpand)
    }

    fun setListener(listener: IslandEntryListener?) {
        this.listener = listener
    }

    fun setReserved(reserved: Boolean) {
        this.reserved = reserved
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
    }

    fun setSortMode(sortMode: Boolean) {
        this.sortMode = sortMode
    }

    /** Every channel of the list, those inside collapsed groups included. */
    fun getAllChannels(): List<IslandChannelEntity> {
        val channels = LinkedHashMap<Long, IslandChannelEntity>()
        for (entry in data) {
            if (entry.isChannel) channels[entry.channel.id] = entry.channel
            if (entry.isGroup) {
                for (child in entry.getGroupChannels()) {
                    if (child.isChannel) channels[child.channel.id] = child.channel
                }
            }
        }
        return ArrayList(channels.values)
    }

    fun clearUnread(channelId: Long) {
        forChannel(channelId) { vo ->
            vo.resetChannelUnreadCount()
            vo.channel.unread = false
        }
    }

    fun onNewMessage(channelId: Long, messageId: Long) {
        forChannel(channelId) { vo ->
            vo.addChannelUnreadCount(1)
            vo.channel.unread = true
        }
    }

    fun onMessageDeleted(channelId: Long, messageId: Long) {
        forChannel(channelId) { vo -> vo.minusChannelUnreadCount(messageId, 1) }
    }

    /** Adds the user to its voice channel's members on a join, takes it out on a leave. */
    fun updateVoiceUser(user: IsLiveVoiceStateEntity, joined: Boolean) {
        forChannel(user.channelId) { vo ->
            val members = vo.channel.voiceMemberList?.toMutableList() ?: ArrayList()
            members.removeAll { it.uid == user.uid }
            if (joined) members.add(user)
            vo.channel.voiceMemberList = members
        }
    }

    fun removeChannel(channelId: Long) {
        for (entry in data) {
            if (entry.isGroup) entry.groupChannels?.removeAll { it.isChannel && it.channel.id == channelId }
        }
        val index = data.indexOfFirst { it.isChannel && it.channel.id == channelId }
        if (index >= 0) {
            removeAt(index)
        } else {
            notifyDataSetChanged()
        }
    }

    /** Runs the change on the channel's row (shown or inside a group) and redraws it if shown. */
    private fun forChannel(channelId: Long, change: (IslandEntryGroupVO) -> Unit) {
        for (entry in data) {
            if (entry.isGroup && !entry.isExpand) {
                entry.groupChannels?.filter { it.isChannel && it.channel.id == channelId }?.forEach(change)
            }
        }
        data.forEachIndexed { index, entry ->
            if (entry.isChannel && entry.channel.id == channelId) {
                change(entry)
                notifyItemChanged(headerLayoutCount + index)
            }
        }
    }
}
