/*
 * Shows gift counts in a flexbox grid with two item types. Type 0 is a gift cell with a count and
 * an icon; type 1 is an empty cell with no binding. Each gift cell's background and link view
 * follow its bgType. bgType is computed after layout: the first bind after bgApplied is cleared
 * posts a pass over the layout manager's flex lines. That pass finds each line's first and last
 * index, reads the last index through reflection, sets bgType on the line's edge cells and
 * notifies them so they rebind. markBgApplied(false) lets a caller request a new pass.
 */
package com.seldetia.app.island.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bilibili.magicasakura.widgets.TintView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.reward.GiftCountEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.util.ext.setInvisible
import com.seldetia.app.util.ext.showView
import com.google.android.flexbox.FlexboxLayoutManager
import image.ImageLoader

class GiftCountAdapter(private val flexManager: FlexboxLayoutManager) :
    BaseMultiItemQuickAdapter<GiftCountEntity, BaseViewHolder>(null) {

    init {
        // Only type 0 is bound in convert, so the type-1 layout is shown as inflated.
        addItemType(0, R.layout.item_gift_count)
        addItemType(1, R.layout.item_gift_empty)
    }

    override fun convert(holder: BaseViewHolder, item: GiftCountEntity) {
        if (item.itemType == 0) {
            val ivIcon = holder.getView<ImageView>(R.id.iv_gift)
            val linkView = holder.getView<TintView>(R.id.v_link)

            holder.setText(R.id.tv_link_num, item.giftCount.toString())

            // Icon lookup order is the entry's own icon, then the cached gift found by giftId,
            // then a default drawable.
            if (TextUtils.isEmpty(item.icon)) {
                val gift = IslandCacheManager.getInstance().findGiftById(item.giftId)
                if (gift != null) {
                    ImageLoader.loadWithViewContext(context, gift.icon, ivIcon)
                } else {
                    ImageLoader.loadResWithDefaults(context, ivIcon, R.drawable.ic_default_gift)
                }
            } else {
                ImageLoader.loadWithViewContext(context, item.icon, ivIcon)
            }

            // bgType 0 gives a square background, 1 a left-rounded one with the link view shown, 2
            // right-rounded and 3 fully rounded. Any other value leaves the background as it was.
            when (item.bgType) {
                0 -> {
                    holder.itemView.background =
                        ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_common_green_ten_square)
                    linkView.setInvisible()
                }

                1 -> {
                    holder.itemView.background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_common_green_ten_round_10_left
                    )
                    linkView.showView()
                }

                2 -> {
                    holder.itemView.background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_common_green_ten_round_10_right
                    )
                    linkView.setInvisible()
                }

                3 -> {
                    holder.itemView.background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.bg_common_green_ten_round_10
                    )
                    linkView.setInvisible()
                }
            }

            // Only the first bind after a reset schedules the pass. The rebinds that the pass
            // triggers find the flag already set and do not post again.
            if (!bgApplied) {
                bgApplied = true
                holder.itemView.scheduleBgUpdate()
            }
        }
    }

    private var bgApplied = false

    fun markBgApplied(applied: Boolean) {
        bgApplied = applied
    }

    private fun View.scheduleBgUpdate() {
        // Posting defers the pass until after the current layout, so flexLines reflects where the
        // cells actually landed.
        post {
            val flexLineCount = flexManager.flexLines?.size ?: 0
            if (flexLineCount > 0) {
                val fieldName = "mLastIndex"
                for (i in 0 until (flexManager.flexLines?.size ?: 0)) {
                    val firstIndex = flexManager.flexLines.get(i).firstIndex
                    // If the reflective read fails, lastIndex stays 0. Lines starting after index
                    // 0 then match neither branch and are skipped, and a line starting at 0 is
                    // treated as a single cell.
                    var lastIndex = 0
                    try {
                        // 通过 getDeclaredField() 获去私有变量
                        val lastIndexField = flexManager.flexLines.get(i).javaClass.getDeclaredField(fieldName)
                        // 使用 Field 时, 去掉 Java 语言的访问检查
                        lastIndexField.isAccessible = true
                        // 返回该行的最后下标
                        lastIndex = lastIndexField.getInt(flexManager.flexLines.get(i))
                    } catch (e: Exception) {
                    }
                    val firstData = data[firstIndex]
                    val lastData = data[lastIndex]
                    if (firstIndex < lastIndex) {
                        if (data[firstIndex + 1].itemType == 1) {
                            firstData.bgType = 3
                        } else {
                            firstData.bgType = 1
                        }
                        // Each notify rebinds the cell, so convert applies the new bgType.
                        notifyItemChanged(firstIndex)

                        if (lastData.itemType == 1) {
                            if (--lastIndex > firstIndex) {
                                data[lastIndex].bgType = 2
                                notifyItemChanged(lastIndex)
                            }
                        } else {
                            lastData.bgType = 2
                            notifyItemChanged(lastIndex)
                        }
                    } else if (firstIndex == lastIndex) {
                        // A line holding one gift cell gets the fully rounded background. A lone
                        // empty cell is left alone.
                        if (firstData.itemType == 0) {
                            firstData.bgType = 3
                            notifyItemChanged(firstIndex)
                        }
                    }
                }
            }
        }
    }
}
