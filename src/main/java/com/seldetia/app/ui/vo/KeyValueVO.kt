/*
 * A numeric id and a text value, plus a check for one fixed entry.
 */
package com.seldetia.app.ui.vo

data class KeyValueVO(
    var id: Int,
    var value: String
) {
    fun isCancelItem(): Boolean {
        return id == -1 && value == "取消"
    }
}
