/*
 * Card data for a chat social card; getBasicInfo builds one space-separated summary line from its
 * descriptive fields.
 */
package com.seldetia.app.data.entity.chat

data class ChatCardJson(
    val socialCardId: Long = 0L,
    val sourceIslandId: Long = 0L,
    val nickName: String? = null,
    val imgUrl: String? = null,
    val socialAim: String? = null,
    val residenceCity: String? = null,
    val education: String? = null,
    val jobTrade: String? = null,
    val income: String? = null,
    var imgRemainCount: Int = 0,
    val color: String? = null,
    val fancyColor: String? = null,
    val gender: Int? = null,
    val age: String? = null
) {


    fun getBasicInfo(): String {
        //非空字段以空格拼接，前面已有四项时不再追加年收入
        var text = ""
        // count covers only the first four fields and is read only by the income check below.
        var count = 0
        if (!socialAim.isNullOrEmpty()) {
            text += "$socialAim "
            count += 1
        }
        if (!residenceCity.isNullOrEmpty()) {
            text += "$residenceCity "
            count += 1
        }
        if (!education.isNullOrEmpty()) {
            text += "$education "
            count += 1
        }
        if (!jobTrade.isNullOrEmpty()) {
            text += "$jobTrade "
            count += 1
        }

        // With socialAim, education and income set, count is 2, so income is added, giving "aim
        // edu income ".
        if (!income.isNullOrEmpty() && count < 4) {
            text += "$income "
        }

        // Empty when all five fields are null or empty; otherwise the text ends with a trailing
        // space.
        return text

    }


}
