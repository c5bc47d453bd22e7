/*
 * Compares IslandGeneralNftAccountAuthority entries for DiffUtil using whole-object equality for
 * both checks.
 */
package nft.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority

object IslandNftAuthorityDiffCallback : DiffUtil.ItemCallback<IslandGeneralNftAccountAuthority>() {

    override fun areItemsTheSame(
        oldItem: IslandGeneralNftAccountAuthority,
        newItem: IslandGeneralNftAccountAuthority
    ): Boolean {
        // Because identity is whole-object equality, an entry with any changed field counts as a
        // different item. It is then animated as a removal plus an insertion rather than an
        // in-place change.
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: IslandGeneralNftAccountAuthority,
        newItem: IslandGeneralNftAccountAuthority
    ): Boolean {
        return oldItem == newItem
    }
}
