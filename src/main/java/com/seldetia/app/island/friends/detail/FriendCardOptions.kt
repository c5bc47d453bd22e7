/*
 * Holds the fixed choice lists for a friend card's profile fields: a height list built on first
 * request, goal, education and income arrays, and one default job trade entry.
 */
package com.seldetia.app.island.friends.detail

import com.seldetia.app.data.entity.JobTradeEntity

class FriendCardOptions {

    companion object {

        /**
         * 身高区间选项
         */
        private var heightList: ArrayList<String> = ArrayList<String>()

        /**
         * 身高区间选项
         */
        fun getHeightOptions(): List<String> {
            if (heightList.isEmpty()) {
                heightList.clear()
                // 140-230cm
                for (i in 140..230) {
                    heightList.add("${i}cm")
                }
            }
            return heightList
        }

        @JvmField
        val goalOptions = arrayOf("找玩伴", "约个会", "认真谈恋爱", "寻找灵魂伴侣", "真诚找结婚对象")

        @JvmField
        val educationOptions = arrayOf("大专以下", "大专", "本科", "硕士", "博士")

        private val defaultJobTrade = JobTradeEntity("暂不透露", arrayListOf("暂不透露"))

        /**
         * Returns the one shared instance, whose single sub-entry has the same text as its title.
         */
        fun getDefaultJobTrade(): JobTradeEntity {
            return defaultJobTrade
        }

        @JvmField
        val incomeOptions = arrayOf(
            "暂不透露",
            "5万以下",
            "5-10万",
            "10-20万",
            "20-30万",
            "30-50万",
            "50-100万",
            "100万以上"
        )
    }
}
