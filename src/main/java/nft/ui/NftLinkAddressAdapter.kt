/*
 * Binds NftLinkAddressesEntity rows into the fragment_nft_link_address layout, showing the address
 * and platform name and toggling the ll_add view by id.
 */
package nft.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity

class NftLinkAddressAdapter(listData: MutableList<NftLinkAddressesEntity>) : BaseQuickAdapter<NftLinkAddressesEntity, BaseViewHolder>(
    R.layout.fragment_nft_link_address, listData) {

    private var dataList : List<NftLinkAddressesEntity>? = null

    init {
        dataList = listData
    }

    override fun convert(holder: BaseViewHolder, item: NftLinkAddressesEntity) {
        holder.setText(R.id.tv_title, item.address)
        holder.setText(R.id.tv_platform_name, item.platName)

        // An id of -111 makes ll_add invisible while keeping its space, and every other id shows
        // it. Both branches set visibility because holders are reused between rows.
        if (item.id == -111){
            holder.setVisible(R.id.ll_add, false)
        }else{
            holder.setVisible(R.id.ll_add, true)
        }
    }
}
