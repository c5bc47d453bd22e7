/*
 * Binds island management log rows: author, formatted time, avatar and markdown-rendered content,
 * plus a collapsible description behind an arrow. Expansion state lives on each item's showDesc
 * flag. Clicking the arrow, or the row when a description exists, flips that flag and rebinds the
 * row, which runs convert again to rotate the arrow and show or hide the description text.
 */
package com.seldetia.app.island.ui.adapter

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity

import com.bilibili.magicasakura.widgets.TintImageView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.ac.IsManageLogEntity
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.nft.widget.MultiImageView
import com.seldetia.app.ui.view.custom.IslandTextView
import com.seldetia.app.util.ext.nullToEmpty
import image.ThumbnailUrlLoader

import com.chad.library.adapter.base.module.LoadMoreModule

class IslandManageLogAdapter : BaseQuickAdapter<IsManageLogEntity, BaseViewHolder>(
    R.layout.layout_manage_log_item,
    null,
), LoadMoreModule {
    /**
     * Created on first use and shared by all rows; it requires the adapter's context to be an
     * AppCompatActivity and formats hashtag and mention text with a bare %s pattern.
     */
    val mdTextHandler: MdTextHandler by lazy {
        MdTextHandler(
            context as AppCompatActivity,
            false,
        ).apply {
            setShowTextHashFormat("%s")
            setShowTextAtFormat("%s")
        }
    }

    override fun convert(holder: BaseViewHolder, item: IsManageLogEntity) {
        val position = holder.adapterPosition
        holder.setText(R.id.tvNick, item.nickName)
        holder.setText(R.id.tvTimeCreate, IslandLinkHelper.formatDateTime(item.createTime))
        ThumbnailUrlLoader.loadMultiImageTyped(
            item.avatarUrl,
            holder.getView<MultiImageView>(R.id.ivHead),
            item.isNft(),
            true
        )
        holder.getView<IslandTextView>(R.id.tvContent).apply {
            // Mention data for the target user and role is cached on the shared handler before the
            // content is rendered.
            item.targetUserInfo?.let(mdTextHandler::cacheMentionUserRelatedData)
            item.roleInfo?.let(mdTextHandler::cacheMentionRoleRelatedData)
            setCommentContent(item.content, null, mdTextHandler)
        }
        // An empty description hides the arrow, leaving the row with nothing to expand.
        holder.setGone(R.id.ivArrowDown, TextUtils.isEmpty(item.desc))
        holder.setText(R.id.tvAction, item.desc.nullToEmpty())
        holder.setGone(R.id.tvAction, !item.showDesc)
        val ivArrow = holder.getView<TintImageView>(R.id.ivArrowDown)
        // Enlarges the arrow's touch target by 20 on each side so the small icon is easier to hit.
        ClickUtils.expandClickArea(ivArrow, 20)
        if (item.showDesc) {
            ivArrow.animate().rotation(180f)
        } else {
            ivArrow.animate().rotation(0f)
        }
        ivArrow.setOnClickListener {
            item.showDesc = !item.showDesc
            notifyItemChanged(position)
        }
        holder.itemView.setOnClickListener {
            if (!TextUtils.isEmpty(item.desc)) {
                item.showDesc = !item.showDesc
                notifyItemChanged(position)
            }
        }
    }
}
