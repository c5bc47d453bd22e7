/*
 * Holds one wallet platform entry, including its image and bind status.
 */
package com.seldetia.app.ui.vo

data class ItemWalletVO(
    var id: Int,
    var platform: String,
    var platformName: String,
    var imgUrl: String,
    var hasBind: Boolean,
    var type: String,
    val goto: String,
    var multiAddr: Int,
) {
}
