/*
 * Creates view holders for WalletBindEntity rows from WalletBindBinding, and hands
 * WalletBindDiffCallback to the base adapter for list diffs.
 */
package nft.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.WalletBindBinding
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.ui.base.BaseBindingAdapter
import com.seldetia.app.ui.base.BindingViewHolder

class WalletBindAdapter: BaseBindingAdapter<WalletBindEntity,WalletBindBinding>(WalletBindDiffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<WalletBindBinding> {
        // attachToParent is false because RecyclerView adds the view itself.
        val binding = WalletBindBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

}
