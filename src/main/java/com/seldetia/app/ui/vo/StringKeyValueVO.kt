/*
 * A string id and a text value, compared and copied by value.
 */
package com.seldetia.app.ui.vo

data class StringKeyValueVO(
    var id: String,
    var value: String
) {
}
