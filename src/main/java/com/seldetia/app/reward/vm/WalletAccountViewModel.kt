/*
 * Loads the wallet account through the repository into live data that callers observe, and reads
 * the mileage settlement from its latest value.
 */
package com.seldetia.app.reward.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.reward.WalletAccountEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.WalletAccountRepository

class WalletAccountViewModel : BaseViewModel() {

    val repository by lazy { WalletAccountRepository() }

    private var walletAccountLiveData = StateLiveData<WalletAccountEntity>()

    fun getWalletAccountLiveData(): StateLiveData<WalletAccountEntity> {
        return walletAccountLiveData
    }


    /**
     * Returns null until getWalletAccountInfo has stored a response, or when that response has no
     * data.
     */
    fun getMileageSettle(): Double? {
        return walletAccountLiveData.value?.data?.mileageSettle
    }

    fun getWalletAccountInfo() {
        launchWithLoading({
            repository.getWalletAccountInfo()
        }, {
            walletAccountLiveData.value = it
        })
    }

}
