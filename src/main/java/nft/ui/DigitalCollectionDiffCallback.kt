/*
 * Tells DiffUtil how to match DigitalCollectionEntity rows: two entries are the same row when
 * their ids are equal, and unchanged when the whole objects compare equal.
 */
package nft.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.seldetia.app.data.entity.nft.DigitalCollectionEntity

object DigitalCollectionDiffCallback : DiffUtil.ItemCallback<DigitalCollectionEntity>() {

    override fun areItemsTheSame(oldItem: DigitalCollectionEntity, newItem: DigitalCollectionEntity): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: DigitalCollectionEntity, newItem: DigitalCollectionEntity): Boolean {
        return oldItem == newItem
    }
}
