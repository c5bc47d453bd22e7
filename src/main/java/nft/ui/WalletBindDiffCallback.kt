/*
 * Compares WalletBindEntity entries by whole-object equality for both identity and content. Any
 * field change is therefore seen as a new item rather than an update.
 */
package nft.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.seldetia.app.data.entity.nft.WalletBindEntity

object WalletBindDiffCallback : DiffUtil.ItemCallback<WalletBindEntity>() {

    override fun areItemsTheSame(oldItem: WalletBindEntity, newItem: WalletBindEntity): Boolean {
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: WalletBindEntity, newItem: WalletBindEntity): Boolean {
        return oldItem == newItem
    }
}
