/*
 * Holds mutable POAP service fields. The strings may be null; the booleans and delegate cannot.
 */
package com.seldetia.app.data.entity.nft

data class PoapServiceEntity(
    var icon: String?,
    var grantTip: String?,
    var plat: String?,
    var price: String?,
    var isBinding: Boolean,
    var delegate: Int,
    //是否认证
    var hasCertify: Boolean
)
