/*
 * Holds one public restriction record and joins its reason list into a single prefixed text.
 */
package com.seldetia.app.data.entity.island

data class IsPunishmentPublicityEntity( val createTime: String, val endTime: Long,
                                        val fromHealth: Int, val id: Int,
                                        val islandId: Int, val channelId: Int,
                                        val lastUpdateTime: String, val status: Int,
                                        val healthLink: String?, val remainTime: Long,
                                        val restrictType: Int, val reasonList: List<String>? = null,
                                        val restrictDesc: String? = null ){

    /**
     *重新封装一下数据
     */
    fun getReasonDesc(): String? {
        // A null or empty reasonList gives null, not a bare prefix.
        return reasonList?.takeIf { it.isNotEmpty() }?.let {
            // Each reason is followed by 、, and dropLast(1) removes the last one. For example,
            // ["A","B"] folds to "原因：A、B、", which becomes "原因：A、B".
            it.fold("原因：") {acc, s ->
                "$acc$s、"
            }.dropLast(1)
        }
    }

}
