/*
 * Wraps one expression source as a type code plus optional ExTypeEntity, and the factories fix the
 * codes: 0 emoji, 1 group, 2 personal pack.
 */
package com.seldetia.app.expression.entity

/**
 * Among the factories, only createGroupExpress sets data.
 */
class ExpressWrapperEntity(val type: Int, var data: ExTypeEntity? = null) {
    companion object {
        /**
         * 构建Emoji
         */
        @JvmStatic
        fun createEmoji(): ExpressWrapperEntity {
            return ExpressWrapperEntity(0)
        }

        /**
         * 构建群组
         */
        @JvmStatic
        fun createGroupExpress(data: ExTypeEntity): ExpressWrapperEntity {
            return ExpressWrapperEntity(1, data)
        }

        /**
         * 构建个人表情包
         */
        @JvmStatic
        fun createUserExpress(): ExpressWrapperEntity {
            return ExpressWrapperEntity(2)
        }
    }

}
