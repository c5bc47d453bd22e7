/*
 * A numeric id and a text value, plus whether it is bound.
 */
package com.seldetia.app.ui.vo

data class KeyValueVO3(
    var id: Int,
    var value: String,
    var hasBind: Boolean
) {
}
