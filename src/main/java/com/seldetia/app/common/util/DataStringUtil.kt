/*
 * Loads the native library on first use and exposes three native string functions.
 */
package com.seldetia.app.common.util

object DataStringUtil {

    init { System.loadLibrary("dodo-common") }

    external fun getSecret(): String
    external fun getSecretKey(): String
    external fun initData(): String

}
