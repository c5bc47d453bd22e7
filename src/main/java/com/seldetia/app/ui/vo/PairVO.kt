/*
 * A mutable pair of two values of any types, compared by value.
 */
package com.seldetia.app.ui.vo

data class PairVO<K, V>(
    var first: K,
    var second: V
) {

}
