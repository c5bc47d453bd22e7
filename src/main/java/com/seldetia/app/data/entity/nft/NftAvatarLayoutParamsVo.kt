/*
 * Changeable holder of an integer width and height plus a type string.
 */
package com.seldetia.app.data.entity.nft

class NftAvatarLayoutParamsVo {
    var height = 0
    var type: String = ""
    var width = 0
}
