/*
 * Shows a mixed list of group headers, channels and gadgets. Each row's item type picks its layout
 * and its bind method. Group rows expand or collapse by inserting or removing their channel
 * entries directly in the adapter data. All other taps on rows and child views become calls on an
 * optional OnEntryActionListener, so the host screen supplies every action except expanding. The
 * edit, sort and select flags only change how rows are drawn on their next bind, so callers must
 * refresh the list after changing them.
 */
package com.seldetia.app.island.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bilibili.magicasakura.widgets.TintImageView
import com.bilibili.magicasakura.widgets.TintTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandGadgetEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vo.IslandEntryGroupVO
import de.hdodenhof.circleimageview.CircleImageView
import image.ThumbnailUrlLoader

class IslandChannelChooseAdapter(entryList: MutableList<IslandEntryGroupVO>) : BaseMultiItemQuickAdapter<IslandEntryGroupVO, BaseViewHolder>(entryList) {
    /**
     * Flags read during binding: editMode or sortMode shows the group action label, and selectMode
     * draws every channel in full with a select tag and no unread badges.
     */
    private var editMode = false
    private var sortMode = false
    private var selectMode = false

    /** 交互监听器 */
    interface OnEntryActionListener {
        fun onGroupLongClick(entry: IslandEntryGroupVO)
        fun onChannelLongClick(channel: IslandChannelEntity)
        fun onGadgetLongClick(plugin: IslandGadgetEntity)
        fun onGroupActionClick(group: IslandGroupEntity)
        fun onGroupClick(group: IslandGroupEntity)
        fun onChannelClick(channel: IslandChannelEntity)
        fun onGadgetClick(plugin: IslandGadgetEntity)
        /**
         * Called only when a group is expanded but has no channels to insert, leaving the host to
         * fill the group; position is the same value the click listener received.
         */
        fun onGroupExpandChanged(entry: IslandEntryGroupVO?, expand: Boolean, position: Int)
    }

    // 成员变量
    private var listener: OnEntryActionListener? = null

    /**
     * Dispatches on the item type numbers registered in init: 2 group, 1 channel, 4 gadget; an
     * item with any other type is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: IslandEntryGroupVO) {
        when (item.itemType) {
            2 -> bindGroup(helper, item)
            1 -> bindChannel(helper, item)
            4 -> bindGadget(helper, item)
        }
    }

    init {
        val list = ArrayList<IslandEntryGroupVO>()
        // Each item type is tied to its row layout here, and convert relies on the same numbers.
        addItemType(1, R.layout.layout_island_channel_item)
        addItemType(2, R.layout.layout_island_group_item)
        addItemType(4, R.layout.layout_island_gadget_item)

        // Only views listed here forward their clicks to the item-child click listener below.
        addChildClickViewIds(
            R.id.iv_channel_image,
            R.id.iv_gadget_image,
            R.id.iv_group_expand,
            R.id.tv_group_action,
            R.id.iv_group_setting,
            R.id.iv_channel_setting
        )

        addChildLongClickViewIds(
            R.id.iv_channel_image,
            R.id.iv_gadget_image,
            R.id.iv_group_expand)

        // Returning true consumes the long press so no normal click follows; ids without a branch
        // return false and let the press continue.
        setOnItemChildLongClickListener { adapter, view, position ->
            val id = view.id
            val entry = getItem(position)
            when (id) {
                R.id.iv_gadget_image -> {
                    listener?.onGadgetLongClick(entry.plugin)
                    return@setOnItemChildLongClickListener true
                }
                R.id.iv_channel_image -> {
                    listener?.onChannelLongClick(entry.channel)
                    return@setOnItemChildLongClickListener true
                }
                R.id.iv_group_expand -> {
                    listener?.onGroupLongClick(entry)
                    return@setOnItemChildLongClickListener true
                }
            }

            false
        }

        // A touch anywhere on a group row acts as its expand button.
        setOnItemClickListener { adapter, view, position ->
            view.findViewById<View>(R.id.iv_group_expand)?.performClick()
        }

        // Expand toggling is handled here rather than by the listener: flipping isExpand rebinds
        // the group row so its arrow turns, then the group's channels are inserted directly after
        // it or removed again.
        setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            val entry = getItem(position)
            when (id) {
                R.id.tv_group_action -> listener?.onGroupActionClick(entry.group)
                R.id.iv_group_setting -> listener?.onGroupClick(entry.group)
                R.id.iv_channel_image -> listener?.onChannelClick(entry.channel)
                R.id.iv_group_expand -> {
                    // Example: a group at position 3 with 2 channels expands, so the channels are
                    // inserted at 4 and 5; collapsing removes those same objects and notifies
                    // positions 4 to 5 as removed.
                    entry.isExpand = !entry.isExpand
                    notifyItemChanged(headerLayoutCount + position)
                    if (entry.isExpand) {
                        val list = entry.groupChannels
                        if (list != null && list.size > 0) {
                            addData(position + 1, entry.groupChannels)
                        } else {
                            // An expanded group with a null or empty channel list gets no rows
                            // here; the listener is told instead.
                            listener?.onGroupExpandChanged(entry, entry.isExpand, position)
                        }
                    } else {
                        val list = entry.groupChannels
                        if (list != null && list.size > 0) {
                            // removeAll removes by equality, so every data entry equal to one of
                            // the group's channels goes, not only the block under this group.
                            data.removeAll(entry.groupChannels)
                            notifyItemRangeRemoved(position + 1, entry.groupChannels.size)
                        }
                    }
                }
                R.id.iv_gadget_image -> listener?.onGadgetClick(entry.plugin)
            }
        }
    }

    /**
     * Gadget rows need item.plugin; when it is null the row keeps whatever the recycled view last
     * showed.
     */
    private fun bindGadget(helper: BaseViewHolder, item: IslandEntryGroupVO) {
        val gadgetEntity = item.plugin ?: return

        helper.setText(R.id.tv_title, StringUtils.formatText(gadgetEntity.gadgetName))
        IslandLinkHelper.loadImage(gadgetEntity.iconUrl, helper.getView<ImageView>(R.id.iv_default_pic))
    }

    /**
     * Chooses between a locked look and a full look. Without the isPermissionBit64 permission and
     * outside select mode, the row shows a default icon, a grey title and no badges. Otherwise it
     * shows the cover or type icon and, outside select mode, the unread badge.
     */
    private fun bindChannel(helper: BaseViewHolder, item: IslandEntryGroupVO) {
        val channel = item.channel
        val tv_title = helper.getView<TintTextView>(R.id.tv_title)
        tv_title.setText(StringUtils.formatText(channel.title))
        // Channels of type 2 never show an unread count.
        val tmpNotExpand = channel.type == 2
        val canViewChat = IslandChannelUtil.isPermissionBit64(channel)
        val iv_default_pic = helper.getView<TintImageView>(R.id.iv_default_pic)
        val iv_voice_cover_image = helper.getView<CircleImageView>(R.id.iv_voice_cover_image)
        val iv_text_icon = helper.getView<TintImageView>(R.id.iv_text_icon)
        if (!canViewChat && !selectMode) {
            // 无权限时显示默认图标
            if (channel.isVoiceType()) {
                iv_default_pic.setImageResource(R.drawable.ic_ring_voice_default)
            } else {
                iv_default_pic.setImageResource(R.drawable.ic_ring_mic)
            }
            tv_title.setTextColorById(R.color.text_second_primary_2)
            helper.setGone(R.id.iv_cover_add, true)
            helper.setGone(R.id.tv_unread, true)
        } else {
            // With a cover URL, iv_gadget_icon is shown and iv_default_pic is hidden; with none it
            // is the reverse.
            helper.setGone(R.id.iv_gadget_icon, TextUtils.isEmpty(channel.coverUrl))
            helper.setGone(R.id.iv_default_pic, !TextUtils.isEmpty(channel.coverUrl))
            if (channel.isVoiceType()) {
                // 是否免费麦
                helper.setGone(R.id.iv_default_pic, false)
                // Voice channels always show iv_default_pic, overriding the line above. Whether
                // the permission value includes 65536 picks the free-mic icons over the plain mic
                // icons, in both the cover and no-cover cases below.
                val hasPermission65 = PermissionUtils.hasPermission(PermissionUtils.toPermissionValue(channel.permission), 65536L)
                if (!TextUtils.isEmpty(channel.coverUrl)) {
                    ThumbnailUrlLoader.loadThumb150(channel.coverUrl, iv_voice_cover_image)
                    helper.setGone(R.id.iv_text_icon, false)
                    if (hasPermission65) {
                        // 自由麦图标
                        iv_text_icon.setImageResource(if (channel.hasPassword()) R.drawable.ic_ring_free_mic_secret else R.drawable.ic_ring_free_mic)
                    } else {
                        iv_text_icon.setImageResource(R.drawable.ic_ring_mic)
                    }
                } else {
                    if (hasPermission65) {
                        // 自由麦图标
                        iv_default_pic.setImageResource(if (channel.hasPassword()) R.drawable.ic_channel_free_mic_secret else R.drawable.ic_ring_free_mic)
                    } else {
                        iv_default_pic.setImageResource(R.drawable.ic_ring_voice_default)
                    }
                }
            } else {
                // Non-voice channels show the small type icon beside a cover, or the same type
                // icon as the main picture when there is no cover.
                helper.setGone(R.id.iv_text_icon, TextUtils.isEmpty(channel.coverUrl))
                if (!TextUtils.isEmpty(channel.coverUrl)) {
                    ThumbnailUrlLoader.loadThumb150(channel.coverUrl, iv_voice_cover_image)
                    iv_text_icon.setImageResource(IslandLinkHelper.getChannelIconRes(channel.type))
                } else {
                    iv_default_pic.setImageResource(IslandLinkHelper.getChannelIconRes(channel.type))
                }
            }

            tv_title.setTextColorById(R.color.text_primary)
            if (selectMode) {
                helper.setGone(R.id.iv_select_tag, false)
                helper.setGone(R.id.iv_cover_add, true)
                helper.setGone(R.id.tv_unread, true)
            } else {
                helper.setGone(R.id.iv_select_tag, true)
                if (tmpNotExpand) {
                    // 该类型频道不显示未读数
                    helper.setGone(R.id.iv_cover_add, true)
                } else {
                    // 获取频道的未读数
                    val unreadCount = channel.countUnreadMessage
                    // tv_unread is always hidden; the count is shown in iv_cover_add, which is
                    // hidden when the count is 0 or less.
                    helper.setGone(R.id.tv_unread, true)
                    helper.setGone(R.id.iv_cover_add, unreadCount <= 0)
                    helper.setText(R.id.iv_cover_add, unreadBadgeText(unreadCount))
                }
            }

        }
    }

    /**
     * Caps the badge text: 7 gives "7", 99 gives "99", 150 gives "99+".
     */
    private fun unreadBadgeText(unreadCount: Int): String {
        return if (unreadCount > 99) "99+" else unreadCount.toString()
    }

    /**
     * The action label shows only in edit or sort mode. The arrow animates to 90 degrees only when
     * the group is expanded and has channels, and back to 0 otherwise; getGroupChannels() must not
     * be null here.
     */
    private fun bindGroup(helper: BaseViewHolder, item: IslandEntryGroupVO) {
        helper.setText(R.id.tv_title, item.group.getTitle())
        helper.setVisible(R.id.tv_group_action, editMode || sortMode)
        // 是否展开
        if (item.isExpand && !item.getGroupChannels().isEmpty()) {
            helper.getView<View>(R.id.iv_group_arrow).animate().rotation(90f)
        } else {
            helper.getView<View>(R.id.iv_group_arrow).animate().rotation(0f)
        }
    }

    fun setListener(listener: OnEntryActionListener?) {
        this.listener = listener
    }

    /**
     * Only stores the flag; rows already on screen keep their look until they are bound again.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * Only stores the flag; channel rows change between the locked, full and select looks only
     * when rebound.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }
}
