/*
 * Mutable data class holding one nullable sign string, compared by value.
 */
package com.seldetia.app.data.entity.account

data class AliPaySignEntity(
    var sign: String?
)
