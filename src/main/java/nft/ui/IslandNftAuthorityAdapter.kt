/*
 * Creates view holders for IslandGeneralNftAccountAuthority rows by inflating
 * IslandNftAuthorityBinding, and hands list comparison to the base adapter through
 * IslandNftAuthorityDiffCallback.
 */
package nft.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.IslandNftAuthorityBinding
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority
import com.seldetia.app.ui.base.BaseBindingAdapter
import com.seldetia.app.ui.base.BindingViewHolder

class IslandNftAuthorityAdapter : BaseBindingAdapter<IslandGeneralNftAccountAuthority, IslandNftAuthorityBinding>(IslandNftAuthorityDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<IslandNftAuthorityBinding> {
        // Inflating against parent with attachToParent false gives the view the parent's layout
        // params while leaving the attaching to RecyclerView.
        val binding = IslandNftAuthorityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

}
