/*
 * Holds an optional list of bound wallets plus a settable address.
 */
package wallet

import com.seldetia.app.data.entity.nft.WalletBindEntity

//数字藏品列表
class WalletBindings(val wallets: List<WalletBindEntity>?) {
    var walletAddress: String? = null
}
