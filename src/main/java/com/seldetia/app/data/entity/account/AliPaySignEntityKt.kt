/*
 * Declares ALIPAY_PLAT as a compile-time string constant, which Java reaches through class
 * AliPaySignEntityKt.
 */
@file:JvmName("AliPaySignEntityKt")

package com.seldetia.app.data.entity.account

const val ALIPAY_PLAT = "alipay"
