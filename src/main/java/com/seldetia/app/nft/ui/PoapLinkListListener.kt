/*
 * Stores the platform names of the linked addresses on the activity, where the island and verify
 * listeners read them back through islands().
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity

class PoapLinkListListener(private val activity: PoapDetailsActivity) :
    Function1<CommonListResultEntity<NftLinkAddressesEntity>, Unit> {
    override fun invoke(result: CommonListResultEntity<NftLinkAddressesEntity>) {
        // A null or empty list leaves the stored platforms untouched.
        val islands = result.list ?: return
        if (islands.isEmpty()) {
            return
        }
        val list = ArrayList<NftLinkAddressesEntity>()
        islands.forEach {
            if (it.plat?.startsWith("upower") == true) {
                list.add(it)
            }
        }
        // A null plat becomes an empty string, so there is one entry per address.
        val plats: List<String> = islands.map { it.plat ?: "" }
        activity.islands(plats)
    }
}
