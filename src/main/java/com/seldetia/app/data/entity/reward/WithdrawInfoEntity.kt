/*
 * Holds withdrawal account details; an empty realName or alipayAccount means not verified or not
 * bound, as the two checks below test.
 */
package com.seldetia.app.data.entity.reward

data class WithdrawInfoEntity(
        var realName: String = "",
        var alipayAccount: String = "",
        var hasBindWechat: Boolean = false,
        var agreements: MutableList<AgreementsEntity>?
) {
    fun isRealVerify(): Boolean {
        return realName.isNotEmpty()
    }

    fun hasBindAlipay(): Boolean {
        return alipayAccount.isNotEmpty()
    }
}
