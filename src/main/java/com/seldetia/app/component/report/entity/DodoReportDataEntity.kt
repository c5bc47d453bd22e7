package com.seldetia.app.component.report.entity

import com.alibaba.fastjson.annotation.JSONField
import com.seldetia.app.common.util.StringUtils

class DodoReportDataEntity {
    var common: DodoReportCommonEntity? = null
    var params: HashMap<String, String>? = null

    @JSONField(serialize = false)
    fun addParam(key: String, value: String) {
        // Empty keys are dropped without notice.
        if (StringUtils.isEmpty(key)) return

        if (null == params) {
            params = HashMap()
        }
        // A repeated key overwrites the earlier value.
        params!!.put(key, value)
    }

    fun setEmptyParams() {
        // Every caller gets its own empty map, so params serializes as an empty object
        // instead of being null.
        params = HashMap()
    }

    companion object {

        @JvmStatic
        fun instOfEvent(userId: Long, eventName: String?): DodoReportDataEntity {
            val entity = DodoReportDataEntity()
            entity.common = DodoReportCommonEntity.instOfEvent(userId, eventName)
            return entity
        }
    }
}
