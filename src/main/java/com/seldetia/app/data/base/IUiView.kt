/*
 * Contract for views that can show and dismiss a loading indicator.
 */
package com.seldetia.app.data.base

interface IUiView {

    fun showLoading()

    fun dismissLoading()

}
