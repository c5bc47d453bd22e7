/*
 * Holds one bill record and turns its title and description into display text. For the gift trade
 * type, both fields hold JSON that Gson parses into gift objects, which build the text. For every
 * other type, the stored strings are returned unchanged. A JSON syntax error is logged and yields
 * an empty string.
 */
package com.seldetia.app.data.entity.reward

import com.seldetia.app.component.log.Logger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

data class BillEntity(
    var amount: Double = 0.0,

    var currencyDesc: String = "",

    var desc: String = "",

    var direction: Int = 0,

    var orderNo: String = "",

    var orderState: Int = 0,

    var orderStateDesc: String = "",

    var title: String = "",

    var tradeType: Int = 0,

    var tradeTypeDesc: String = "",

    var transTime: String = ""
) {

    /**
     * 赠送礼物类型的标题和描述按json解析显示
     * 其他类型直接按纯文本显示，不转化成json
     */
    fun isGiveGiftType() = tradeType == 20


    /**
     * True only when direction is exactly 1; any other value, including the default 0, returns
     * false.
     */
    fun isAmountIn() = direction == 1
    /**
     * The toRichText flag is passed to the parsed gift description. On a JSON syntax error it
     * returns an empty string, not the raw desc.
     */
    fun getDescDisplay(toRichText: Boolean): String {
        return if (isGiveGiftType()) {
            try {
                Gson().fromJson(
                    desc,
                    GiveGiftDesc::class.java
                ).displayText(toRichText)
            } catch (e: JsonSyntaxException) {
                Logger.error("baize_ bill list Desc error:$e")
                ""
            }
        } else {
            desc
        }
    }

    /**
     * Parsed gift titles are rendered using the record's direction value.
     */
    fun getTitleDisplay(): String {
        return if (isGiveGiftType()) {
            try {
                Gson().fromJson(
                    title,
                    GiveGiftTitle::class.java
                ).displayText(direction)
            } catch (e: JsonSyntaxException) {
                Logger.error("baize_ bill list Title error:$e")
                ""
            }
        } else {
            title
        }
    }
    /**
     * Only orderState 2 returns true; the default 0 and every other state return false.
     */
    fun isSuccessOrder() =
        orderState == 2
}
