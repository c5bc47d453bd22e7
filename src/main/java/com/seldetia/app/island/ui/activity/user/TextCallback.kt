/*
 * Single-method callback that receives an optional text value.
 */
package com.seldetia.app.island.ui.activity.user

fun interface TextCallback{
    fun accept(text: String?)
}
