/*
 * Matches PoapItemEntity rows for DiffUtil: the same id means the same row, and that row is
 * redrawn only when the objects are no longer equal.
 */
package nft.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.seldetia.app.data.entity.nft.PoapItemEntity

/**
 * DiffUtil回调实现
 * 用于管理NFT Poap列表数据的差异比较
 */
object PoapItemDiffCallback : DiffUtil.ItemCallback<PoapItemEntity>() {

    override fun areItemsTheSame(
        oldItem: PoapItemEntity, 
        newItem: PoapItemEntity
    ): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: PoapItemEntity, 
        newItem: PoapItemEntity
    ): Boolean {
        return oldItem == newItem
    }
}
